package com.nathan.common.base;

/**
 * Marker of the model half of a screen's contract.
 */
public interface BaseModel {
}
