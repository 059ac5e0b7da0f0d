/*
 * Pull-to-refresh header made of a label, an arrow and a progress bar, switched among pull,
 * release and refreshing states. Entering the release state turns the arrow by -180 degrees, and
 * flipToPullState turns it back. The refreshing state hides the arrow and shows the spinner.
 * Labels are stored at construction, and the setters replace them in time for the next state
 * change.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader
  extends FrameLayout
{
  /**
   * Each animation is reused for every flip. Calling clearAnimation before startAnimation restarts
   * it from its first frame.
   */
  private final Animation flipAnimation;
  private final Animation reverseFlipAnimation;
  private final TextView textView;
  private final ProgressBar progressBar;
  private final ImageView arrowImage;
  private String releaseLabel;
  private String pullLabel;
  private String refreshingLabel;
  
  public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel)
  {
    super(context);
    // With this view as root, the layout's children are attached to this FrameLayout and the
    // returned root is this view, so findViewById searches them.
    ViewGroup header = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
    this.textView = ((TextView)header.findViewById(R.id.pull_to_refresh_text));
    this.arrowImage = ((ImageView)header.findViewById(R.id.pull_to_refresh_image));
    this.progressBar = ((ProgressBar)header.findViewById(R.id.pull_to_refresh_progress));
    LinearInterpolator interpolator = new LinearInterpolator();
    // The pivot is relative to the view itself, so the arrow turns about its own centre, 180
    // degrees in 150 ms.
    this.flipAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.flipAnimation.setInterpolator(interpolator);
    this.flipAnimation.setDuration(150L);
    // fillAfter keeps the end rotation after the animation ends, so the arrow stays turned until
    // the reverse flip runs.
    this.flipAnimation.setFillAfter(true);
    this.reverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.reverseFlipAnimation.setInterpolator(interpolator);
    this.reverseFlipAnimation.setDuration(150L);
    this.reverseFlipAnimation.setFillAfter(true);
    this.releaseLabel = releaseLabel;
    this.pullLabel = pullLabel;
    this.refreshingLabel = refreshingLabel;
    // Mode 2 shows an up arrow; every other value shows the down arrow.
    switch (mode)
    {
    case 2: 
      this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
      break;
    default: 
      this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
      break;
    }
  }
  
  /**
   * Unlike showPullState, this animates the arrow back but leaves the visibility of the arrow and
   * progress bar unchanged, so it does not undo showRefreshingState.
   */
  public final void flipToPullState()
  {
    this.textView.setText(this.pullLabel);
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.reverseFlipAnimation);
  }
  
  public final void setPullLabel(String pullLabel)
  {
    // The new label only appears on the next call that sets the pull text.
    this.pullLabel = pullLabel;
  }
  
  public final void setRefreshingLabel(String refreshingLabel)
  {
    this.refreshingLabel = refreshingLabel;
  }
  
  public final void setReleaseLabel(String releaseLabel)
  {
    this.releaseLabel = releaseLabel;
  }
  
  public final void setTextColor(int color)
  {
    this.textView.setTextColor(color);
  }
  
  /**
   * This does not reset the arrow's rotation.
   */
  public final void showPullState()
  {
    this.textView.setText(this.pullLabel);
    this.arrowImage.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
  }
  
  public final void showRefreshingState()
  {
    this.textView.setText(this.refreshingLabel);
    this.arrowImage.clearAnimation();
    // An INVISIBLE arrow keeps its space, so the label does not shift while the progress
    // bar spins.
    this.arrowImage.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.VISIBLE);
  }
  
  /**
   * Calling this twice restarts the flip from 0 degrees, because clearAnimation drops the previous
   * one.
   */
  public final void showReleaseState()
  {
    this.textView.setText(this.releaseLabel);
    this.arrowImage.clearAnimation();
    this.arrowImage.startAnimation(this.flipAnimation);
  }
}
