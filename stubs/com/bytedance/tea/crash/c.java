// Stands in for the crash SDK's crash-type enum (com.bytedance.tea.crash.c), which is not served;
// the crash assemblers (crash/*) name JAVA, ANR and CUSTOM_JAVA, the others have no assembler.
package com.bytedance.tea.crash;

public enum c {
    LAUNCH, JAVA, NATIVE, ANR, BLOCK, ENSURE, DART, CUSTOM_JAVA, ALL
}
