// Stand-in for the game SDK's relocated Glide (com.misalia.glide): the real CircleCrop.
package com.misalia.glide.load.resource.bitmap;

public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
