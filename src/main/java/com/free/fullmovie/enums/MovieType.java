package com.free.fullmovie.enums;

/**
 * Movie catalogue. The constant names appear in screen titles.
 */
public enum MovieType {
    Hollywood,
    Bollywood,
    Tollywood,
    Animated
}
