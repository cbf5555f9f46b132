/*
 * Declares an empty class that holds no constants or methods.
 */
package com.alvatix.player.mp4.mp3.pro.video.constats;

public class ConstantsConfigs {
}
