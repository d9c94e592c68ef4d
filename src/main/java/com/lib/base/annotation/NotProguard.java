package com.lib.base.annotation;

/**
 * Marks a class whose names must survive shrinking, as Gson reads them.
 */
public @interface NotProguard {
}
