/*
 * A ray made of an origin and a direction, both copied into the ray's own vectors. Only the
 * two-argument constructor normalizes the direction. The no-argument one leaves both vectors at
 * zero, and later writes to the public vectors are not normalized.
 */
package lorviDex.ray;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**
 * <p>由原点(origin)和方向(direction)组成的射线(ray)。方向在构造时被归一化。</p>
 */
public final class Ray implements Serializable {

    static Vector3 scratch = new Vector3();
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();

    public Ray() {
    }

    public Ray(Vector3 origin, Vector3 direction) {
        this.origin.set(origin);
        this.direction.set(direction).nor();
    }

    @Override
    public final String toString() {
        return "ray [" + origin + ":" + direction + "]";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        Ray ray = (Ray) o;
        return this.direction.equals(ray.direction)
                && this.origin.equals(ray.origin);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // The hash is built from the same two vectors that equals compares, so equal rays hash
        // alike.
        hash = 73 * hash + this.direction.hashCode();
        return 73 * hash + this.origin.hashCode();
    }
}
