package com.bribetix.scene.frame.pattern.ztui;

/**
 * An unlock style choice.
 */
public class StyleItem
{
}
