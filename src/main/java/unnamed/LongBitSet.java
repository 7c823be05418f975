/*
 * A growable bit sequence stored as 64-bit chunks in a singly linked chain. Indexes 0 to 63 live
 * in this node, and higher ones go to next with 64 subtracted. insert and remove shift every later
 * bit by one place, carrying the bit that crosses a chunk edge into or out of the next node.
 * countBefore counts the set bits below an index across the chain.
 */
package unnamed;

class LongBitSet {
    LongBitSet next;

    long bits;

    LongBitSet() {
        bits = 0L;
    }

    private void ensureNext() {
        if (next == null) {
            next = new LongBitSet();
        }
    }

    void clear() {
        bits = 0;
        if (next != null)
            next.clear();
    }

    void set(int i) {
        if (i >= 64) {
            ensureNext();
            next.set(i - 64);
        } else {
            bits |= (1L << i);
        }
    }

    void insert(int i, boolean v) {
        if (i >= 64) {
            ensureNext();
            next.insert(i - 64, v);
        } else {
            // Saves bit 63 because the shift below pushes it out. It is then carried into position
            // 0 of next.
            boolean bit63 = (bits & 0x8000000000000000L) != 0;
            long mask = (1L << i) - 1;
            long leftover = (bits & mask);
            // shift the bits at and above i up by one, keeping the lower ones
            bits = ((bits & ~mask) << 1) | leftover;
            if (v) {
                set(i);
            } else {
                unset(i);
            }
            // Every later chunk must shift as well, so whenever a next node exists the carry is
            // inserted even when it is false.
            if (bit63 || next != null) {
                ensureNext();
                next.insert(0, bit63);
            }
        }
    }

    void unset(int i) {
        if (i >= 64) {
            // With no next node the bit is already clear, so no node is created.
            if (next != null)
                next.unset(i - 64);
        } else {
            bits &= ~(1L << i);
        }
    }

    boolean get(int i) {
        if (i >= 64) {
            // Reading at 64 or above creates the next node if it is missing, and a new node reads
            // as false.
            ensureNext();
            return next.get(i - 64);
        } else {
            return (bits & (1L << i)) != 0;
        }
    }

    boolean remove(int i) {
        if (i >= 64) {
            ensureNext();
            return next.remove(i - 64);
        } else {
            long mask = 1L << i;
            boolean value = (bits & mask) != 0;
            bits &= ~mask;
            mask = (mask - 1);
            long leftover = (bits & mask);
            // shift the bits above i down by one, keeping the lower ones
            bits = Long.rotateRight(bits & ~mask, 1) | leftover;
            // Moves bit 0 of next into bit 63 here and removes it there, so the whole chain shifts
            // down. Example: with bits 0b110, remove(1) returns true and leaves 0b10.
            if (next != null) {
                if (next.get(0)) {
                    set(63);
                }
                next.remove(0);
            }
            return value;
        }
    }

    int countBefore(int index) {
        if (next == null) {
            // Java masks shift counts to six bits, so 1L << 64 equals 1 and the mask would be
            // empty. Indexes of 64 or more therefore count the whole chunk.
            if (index >= 64) {
                return Long.bitCount(bits);
            }
            // Counts set bits strictly below index. With bits 0b1011 and index 3 the mask is 0b111
            // and the result is 2.
            return Long.bitCount(bits & ((1L << index) - 1));
        }
        if (index < 64) {
            return Long.bitCount(bits & ((1L << index) - 1));
        }
        return Long.bitCount(bits) + next.countBefore(index - 64);
    }

    @Override
    public String toString() {
        if (next == null)
            return Long.toBinaryString(bits);
        // Higher chunks come first, separated by "xx". toBinaryString drops each chunk's leading
        // zeros.
        return next.toString() + "xx" + Long.toBinaryString(bits);
    }

}
