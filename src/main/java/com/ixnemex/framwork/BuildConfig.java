package com.ixnemex.framwork;

/**
 * The build's constants, which Gradle would generate for each build type.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
