package org.wysaid.nativePort;

/**
 * Stand-in for the native filter renderer's frame recorder (not served): it keeps the native
 * filter handle it is given.
 */
public class CGEFrameRecorder {

    public long nativeFilter;

    public void setNativeFilter(long nativeFilter) {
        this.nativeFilter = nativeFilter;
    }
}
