package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's CPU kinds: which ffmpeg binary fits the device, NONE for
 * none.
 */
public enum CpuArch {
    x86, ARMv7, NONE
}
