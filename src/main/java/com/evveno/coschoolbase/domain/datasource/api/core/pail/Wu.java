/*
 * Enum with exactly one constant, INSTANCE, and no fields or methods.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.pail;

public enum Wu {
    INSTANCE
}
