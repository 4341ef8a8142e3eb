/*
 * Stand-in for com.smarteist.autoimageslider.SliderAnimations (the image slider library is not
 * served by the registry): the page transitions a slider can be given.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
