// Stand-in for Adjust's LogLevel (the real SDK can't be had here), with the spelling its callers use.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, SUPRESS
}
