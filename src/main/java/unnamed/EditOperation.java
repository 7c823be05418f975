/*
 * Holds one edit record as an integer kind code plus a start and an end position. It acts as a
 * value object through its equality, hashing and text form.
 */
package unnamed;

class EditOperation {
    int type;
    int start;
    int end;

    EditOperation(int type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }

    /**
     * Maps kind codes 0 to 3 to short labels. Any other code yields "??", so an unknown kind still
     * prints.
     */
    String typeName() {
        switch (this.type) {
            case 0:
                return "add";
            case 1:
                return "rm";
            case 2:
                return "up";
            case 3:
                return "mv";
            default:
                return "??";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EditOperation other = (EditOperation) obj;
        // Kinds must match first. For kind 3 only, a move between adjacent positions also equals
        // its reverse: start 4 and end 5 equals start 5 and end 4, but 4 to 6 does not equal 6 to
        // 4.
        if (this.type != other.type) {
            return false;
        }
        // a one-step move equals the same move written in the other direction
        if (this.type == 3 && Math.abs(this.end - this.start) == 1 && this.end == other.start && this.start == other.end) {
            return true;
        }
        return this.end == other.end && this.start == other.start;
    }

    @Override
    public int hashCode() {
        // Mixes type, start and end with multiplier 31. For example, type 3, start 4 and end 5
        // gives (93 + 4) * 31 + 5 = 3012.
        return ((this.type * 31) + this.start) * 31 + this.end;
    }

    @Override
    public String toString() {
        // Produces text such as [mv,s:4c:5] for kind 3, start 4 and end 5.
        return "[" + typeName() + ",s:" + this.start + "c:" + this.end + "]";
    }
}
