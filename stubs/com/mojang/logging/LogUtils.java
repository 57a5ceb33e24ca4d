// Stand-in for Mojang's LogUtils: hands on to slf4j.
package com.mojang.logging;

public interface LogUtils {
    static org.slf4j.Logger getLogger() {
        return org.slf4j.LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
