// Stand-in for Firestore's base path (BasePath, shrunk name t4.e_2): a list of segments.
package t4;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2 {
    public final List<String> a;

    e_2(List<String> segments) {
        this.a = segments;
    }

    abstract e_2 make(List<String> segments);

    /** This path followed by {@code path}. */
    public final e_2 b(o_2 path) {
        List<String> segments = new ArrayList<>(a);
        segments.addAll(path.a);
        return make(segments);
    }

    /** Whether this path is {@code other} or one of its ancestors. */
    public final boolean i(e_2 other) {
        return a.size() <= other.a.size() && other.a.subList(0, a.size()).equals(a);
    }

    public final int j() {
        return a.size();
    }

    public final String g(int index) {
        return a.get(index);
    }

    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((e_2) o).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
