/*
 * Eight move directions: four straight ones plus four diagonal combinations.
 */
package com.tellaza.pad.annotation;

public enum Direction {
    Up,
    Down,
    Left,
    Right,
    Left_up,
    Left_down,
    Right_up,
    Right_down
}
