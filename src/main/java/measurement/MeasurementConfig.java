/*
 * Feature switches held in an EnumSet; hasFlag ignores appId and checks membership alone.
 */
package measurement;

import java.util.EnumSet;
import java.util.Set;

public final class MeasurementConfig {
    public final Set<Flags> flags = EnumSet.noneOf(Flags.class);

    public boolean hasFlag(String appId, Flags flag) {
        return flags.contains(flag);
    }
}
