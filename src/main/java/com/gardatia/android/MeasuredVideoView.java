package com.gardatia.android;

import android.content.Context;
import android.widget.VideoView;

/**
 * VideoView which takes the whole size offered by its parent.
 *
 */
public final class MeasuredVideoView extends VideoView {

	/**
	 * @param a the video player activity
	 * @param context the context of the view
	 */
	@SuppressWarnings("unused")
	public MeasuredVideoView(VideoPlayerActivity a, Context context) {
		super(context);
		playerActivity = a;
	}

	/* (non-Javadoc)
	 * @see android.widget.VideoView#onMeasure(int, int)
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever size the parent offers and ignores the video's aspect ratio.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
	
	@SuppressWarnings("unused")
	final VideoPlayerActivity playerActivity;
}
