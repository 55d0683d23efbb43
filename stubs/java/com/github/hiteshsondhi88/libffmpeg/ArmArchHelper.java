package com.github.hiteshsondhi88.libffmpeg;

import android.os.Build;

/**
 * Stand-in for the FFmpeg library's CPU probe, which asks native code for the CPU architecture.
 * Here the architecture is the one the device reports in Build.CPU_ABI.
 */
public class ArmArchHelper {

    public String cpuArchFromJNI() {
        return Build.CPU_ABI;
    }

    /**
     * Tells whether the architecture is ARMv7, the one the armeabi-v7a binary runs on.
     */
    public static boolean isARM_v7_CPU(String cpuArch) {
        return "armeabi-v7a".equals(cpuArch);
    }
}
