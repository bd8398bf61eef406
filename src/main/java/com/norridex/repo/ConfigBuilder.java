/*
 * Collects seek bar settings through chained setters that each return the builder, then hands the
 * whole builder to the bound seek bar's applyConfig in one call. The settings are package-private
 * fields, so code in this package reads them directly. The constructor is package-private too, so
 * only this package creates builders.
 */
package com.norridex.repo;

public class ConfigBuilder {

  private BubbleSeekBar seekBar;

  /**
   * Values are kept as given. Nothing here checks that min is below max or that progress lies
   * between them.
   */
  float progressValue;
  float maxValue;
  float minValue;
  int steps;

   boolean bubbleShowing;
   boolean reverse;
   boolean enableFloatProgress;

   boolean touchToSeek;
   long duration;
   boolean autoHide;
   boolean alwaysShowBubble;
  long animationDuration;


   int trackSize; 
   int thumbRadius; 
   int thumbRadiusOnDragging; 
   int trackColor; 
   int thumbColor;

   int textSize; 
   int bubbleColor; 
   int bubbleTextColor; 
   int bubbleSize; 
   int thumbTextSize; 

   boolean showThumbText;
   boolean showSectionText; 
   int sectionCount; 
   int sectionTextColor; 
   int sectionTextSize; 
   int sectionTextPosition; 
   int sectionTextInterval;

   boolean autoAdjustSectionMark; 
   boolean showSectionMark;      
   int sectionMarkSize;
  boolean showProgressInFloat;
  
   boolean hideBubble;

  ConfigBuilder(BubbleSeekBar bubbleSeekBar) {
    seekBar = bubbleSeekBar;
  }

  /**
   * Applies the settings to the seek bar.
   */
  public void apply() {
    seekBar.applyConfig(this);
  }

  public ConfigBuilder setProgress(float progress){

    // Sets the progress only and leaves min and max alone. For example, setProgress(5f)
    // gives progress 5.
    progressValue = progress;
    return this;
  }

  public ConfigBuilder setMin(float min) {
    minValue = min;
    return this;
  }


  public ConfigBuilder setMax(float max) {
    maxValue = max;
    return this;
  }

  public ConfigBuilder setSteps(int steps) {
    this.steps = steps;
    return this;
  }

}
