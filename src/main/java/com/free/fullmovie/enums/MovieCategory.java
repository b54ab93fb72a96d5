package com.free.fullmovie.enums;

/**
 * Movie genre. The constant names appear in screen titles.
 */
public enum MovieCategory {
    Action,
    Horror,
    Drama,
    Comedy,
    Science,
    Old
}
