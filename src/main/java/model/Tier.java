/*
 * Defines ranked tiers with an inclusive flag and decides whether one tier covers another by
 * comparing ranks.
 */
package model;

public final class Tier {
    public static final Tier ROOT = new Tier(0, false);
    public static final Tier LOW = new Tier(2, false);
    public static final Tier MEDIUM = new Tier(4, false);
    public static final Tier HIGH = new Tier(6, false);
    public static final Tier MAX = new Tier(9, true);
    public static final Tier[] VALUES;
    public final int rank;
    public final boolean inclusive;

    static {
        Tier rank1 = new Tier(1, true);
        Tier rank2 = LOW;
        Tier rank3 = new Tier(3, true);
        Tier rank4 = MEDIUM;
        Tier rank5 = new Tier(5, true);
        Tier rank6 = HIGH;
        Tier rank7 = new Tier(7, true);
        Tier rank8 = new Tier(8, false);
        // MAX is reused here rather than rebuilt, because covers tests MAX by identity. A new
        // Tier(9, true) in this slot would not count as MAX.
        Tier rank9 = MAX;
        Tier rank10 = new Tier(10, false);
        Tier rank11 = new Tier(10, true);
        // Indexes 0 through 10 hold the tier whose rank equals the index. Index 11 is a second
        // rank 10 entry, this one inclusive.
        VALUES = new Tier[]{ROOT, rank1, rank2, rank3, rank4, rank5, rank6, rank7, rank8, rank9, rank10, rank11};
    }

    public Tier(int rank, boolean inclusive) {
        this.rank = rank;
        this.inclusive = inclusive;
    }

    // A lower rank always covers; an equal rank only when this tier is not flagged or is MAX.
    public final boolean covers(Tier other) {
        int otherRank = other.rank;
        int thisRank = this.rank;
        // && binds tighter than ||, so the flag test only matters on equal ranks.
        // LOW.covers(MEDIUM) is true since 2 < 4. VALUES[3].covers(VALUES[3]) is false since it is
        // inclusive and not MAX. MAX.covers(MAX) is true.
        return (thisRank < otherRank || (!this.inclusive || MAX == this) && thisRank == otherRank);
    }
}
