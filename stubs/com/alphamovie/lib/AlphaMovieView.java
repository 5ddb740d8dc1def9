// Stand-in for AlphaMovieView (com.alphamovie.lib, the alpha-movie player, not served here): only
// the members this app calls. A plain view: it remembers which asset it was given and whether to
// loop, but decodes and renders nothing.
package com.alphamovie.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlphaMovieView extends View {

    private String assetFileName;
    private boolean looping;

    public AlphaMovieView(Context context) {
        super(context);
    }

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Remembers the asset to play; nothing is decoded. */
    public void setVideoFromAssets(String assetsFileName) {
        this.assetFileName = assetsFileName;
    }

    public String getVideoAsset() {
        return assetFileName;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
