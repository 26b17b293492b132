// Stand-in for the measurement SDK's flags; none is read.
package com.google.android.gms.internal.measurement;

public final class V2_2 {
}
