package unnamed;

/**
 * Stand-in for commons-io's case sensitivity setting: d tells whether names compare with case.
 * a is the default, case-sensitive; b is case-sensitive; c ignores case.
 */
final class dgt {
    static final dgt b = new dgt("Sensitive", true);
    static final dgt c = new dgt("Insensitive", false);
    static final dgt a = b;
    final boolean d;
    private final String name;

    private dgt(String name, boolean d) {
        this.name = name;
        this.d = d;
    }

    @Override
    public String toString() {
        return name;
    }
}
