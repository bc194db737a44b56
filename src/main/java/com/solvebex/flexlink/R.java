package com.solvebex.flexlink;

/**
 * FlexLink的R类
 *
 */
public final class R {

    private R() { }

}
