/*
 * Keeps one static instance field per ad network, forwards activity lifecycle calls to whichever
 * of them are non-null, and acts as the FallbackListener that picks a later network when asked for
 * the next one. All state is static, so every AdFallbackManager instance shares the same network
 * objects and the same fallback index. getNextFallbackNetwork advances mCurrentFallbackIndex
 * before it searches, and resetFallbackIndex sets it back to 0, so a caller restarts the chain by
 * resetting first. A chosen network gets this manager as its listener, is marked shown, and fills
 * a view obtained from AdViews for its layout inside the container.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements FallbackListener
{
  /**
   * Each field holds a network instance or null; every dispatch method checks for null first, so a
   * network takes part only once an instance has been stored in its field.
   */
  private static FirstAdNetwork firstNetwork;
  private static SecondAdNetwork secondNetwork;
  private static ThirdAdNetwork thirdNetwork;
  private static FourthAdNetwork fourthNetwork;
  private static FifthAdNetwork fifthNetwork;
  /**
   * getNextFallbackNetwork creates this instance the first time it selects it and reuses the same
   * object on later selections.
   */
  private static LeadBoltAdNetwork leadBoltNetwork = null;
  private static SeventhAdNetwork seventhNetwork;
  private static EighthAdNetwork eighthNetwork;
  private static NinthAdNetwork ninthNetwork;
  /**
   * These fields are typed EmptyAdNetwork, whose isAvailable and show both return false, so a
   * network stored here can never display anything.
   */
  private static EmptyAdNetwork emptyNetwork;
  private static EleventhAdNetwork eleventhNetwork;
  private static EmptyAdNetwork twelfthNetwork;
  private static EmptyAdNetwork thirteenthNetwork;
  private static EmptyAdNetwork fourteenthNetwork;

  /**
   * Shared position in the fallback chain. It is incremented before each search, so the first
   * search after a reset starts at index 1, not 0.
   */
  private static int mCurrentFallbackIndex = 0;

  private static final boolean debugEnabled;
  private static final boolean debugLogging;
  /**
   * The static block sets sixthSlot to 0 and every other slot to -1.
   */
  private static int firstSlot;
  private static int secondSlot;
  private static int thirdSlot;
  private static int fourthSlot;
  private static int fifthSlot;
  private static int sixthSlot;
  private static int seventhSlot;
  private static int eighthSlot;
  private static int ninthSlot;
  private static int tenthSlot;
  private static int eleventhSlot;
  private static int twelfthSlot;
  private static int thirteenthSlot;
  private static int fourteenthSlot;
  private static int fifteenthSlot;
  private static int sixteenthSlot;
  private static int seventeenthSlot;
  private static int eighteenthSlot;
  private static int nineteenthSlot;
  private static int twentiethSlot;
  private static int twentyFirstSlot;
  private static int twentySecondSlot;
  private static int twentyThirdSlot;
  private static int twentyFourthSlot;
  private static int twentyFifthSlot;
  private static int twentySixthSlot;
  private static int twentySeventhSlot;
  private static int twentyEighthSlot;
  private static boolean fallbackFlag;
  /**
   * Inclusive upper bound of the search loop in getNextFallbackNetwork.
   */
  private static final int maxFallbackIndex;

  /**
   * Runs once when the class is initialized, before any method here can read these fields.
   */
  static
  {
    debugEnabled = false;
    debugLogging = false;

    firstSlot = -1;
    secondSlot = -1;
    thirdSlot = -1;
    fourthSlot = -1;
    fifthSlot = -1;
    sixthSlot = 0;
    seventhSlot = -1;
    eighthSlot = -1;
    ninthSlot = -1;
    tenthSlot = -1;
    eleventhSlot = -1;
    twelfthSlot = -1;
    thirteenthSlot = -1;
    fourteenthSlot = -1;
    fifteenthSlot = -1;
    sixteenthSlot = -1;
    seventeenthSlot = -1;
    eighteenthSlot = -1;
    nineteenthSlot = -1;
    twentiethSlot = -1;
    twentyFirstSlot = -1;
    twentySecondSlot = -1;
    twentyThirdSlot = -1;
    twentyFourthSlot = -1;
    twentyFifthSlot = -1;
    twentySixthSlot = -1;
    twentySeventhSlot = -1;
    twentyEighthSlot = -1;
    fallbackFlag = false;
    // With debugEnabled false this is Math.max(0, 9) = 9; with it true it would be Math.max(1, 9),
    // still 9.
    maxFallbackIndex = Math.max(debugEnabled ? 1 : 0, 9);
  }

  /**
   * The body is empty, so a call has no effect on any network.
   */
  static void dispatchDestroy()
  {
  }

  /**
   * Each branch only binds a non-null field to a local variable; no network method is called and
   * no field changes.
   */
  static void checkFallbackNetworks()
  {
    if (firstNetwork != null) { final FirstAdNetwork network = firstNetwork; }
    if (secondNetwork != null) { final SecondAdNetwork network = secondNetwork; }
    if (thirdNetwork != null) { final ThirdAdNetwork network = thirdNetwork; }
    if (fourthNetwork != null) { final FourthAdNetwork network = fourthNetwork; }
    if (fifthNetwork != null) { final FifthAdNetwork network = fifthNetwork; }
    if (leadBoltNetwork != null) { final LeadBoltAdNetwork network = leadBoltNetwork; }
    if (seventhNetwork != null) { final SeventhAdNetwork network = seventhNetwork; }
    if (eighthNetwork != null) { final EighthAdNetwork network = eighthNetwork; }
    if (ninthNetwork != null) { final NinthAdNetwork network = ninthNetwork; }
    if (emptyNetwork != null) { final EmptyAdNetwork network = emptyNetwork; }
    if (eleventhNetwork != null) { final EleventhAdNetwork network = eleventhNetwork; }
    if (twelfthNetwork != null) { final EmptyAdNetwork network = twelfthNetwork; }
    if (thirteenthNetwork != null) { final EmptyAdNetwork network = thirteenthNetwork; }
    if (fourteenthNetwork != null) { final EmptyAdNetwork network = fourteenthNetwork; }
  }

  /**
   * Repeats the same null checks as checkFallbackNetworks, again without calling any network or
   * changing any field.
   */
  static void checkFallbackNetworksAgain()
  {
    if (firstNetwork != null) { final FirstAdNetwork network = firstNetwork; }
    if (secondNetwork != null) { final SecondAdNetwork network = secondNetwork; }
    if (thirdNetwork != null) { final ThirdAdNetwork network = thirdNetwork; }
    if (fourthNetwork != null) { final FourthAdNetwork network = fourthNetwork; }
    if (fifthNetwork != null) { final FifthAdNetwork network = fifthNetwork; }
    if (leadBoltNetwork != null) { final LeadBoltAdNetwork network = leadBoltNetwork; }
    if (seventhNetwork != null) { final SeventhAdNetwork network = seventhNetwork; }
    if (eighthNetwork != null) { final EighthAdNetwork network = eighthNetwork; }
    if (ninthNetwork != null) { final NinthAdNetwork network = ninthNetwork; }
    if (emptyNetwork != null) { final EmptyAdNetwork network = emptyNetwork; }
    if (eleventhNetwork != null) { final EleventhAdNetwork network = eleventhNetwork; }
    if (twelfthNetwork != null) { final EmptyAdNetwork network = twelfthNetwork; }
    if (thirteenthNetwork != null) { final EmptyAdNetwork network = thirteenthNetwork; }
    if (fourteenthNetwork != null) { final EmptyAdNetwork network = fourteenthNetwork; }
  }

  /**
   * A null container makes the whole call do nothing, and the fallback index is not advanced
   * either.
   */
  @Override
  public void getNextFallbackNetwork(final Activity activity, final View adcontainer)
  {
    if (adcontainer != null)
    {
      AdNetwork fallbackNetwork = null;

      // The pre-increment moves the shared index on even when nothing is found. Starting from 0,
      // the loop visits 1 through 9 and leaves mCurrentFallbackIndex at 1, so the next call starts
      // at 2. Once the index passes 9, the body no longer runs until resetFallbackIndex is called.
      for (int fallbackIndex = ++mCurrentFallbackIndex; fallbackIndex <= maxFallbackIndex; ++fallbackIndex)
      {
          // Only the debug configuration selects a network here.
          if (debugEnabled)
          {
            if (fallbackIndex == -1)
            {
              // Creates the network on its first selection and keeps the instance in the static
              // field for the lifecycle dispatchers.
              if (leadBoltNetwork == null) leadBoltNetwork = new LeadBoltAdNetwork();
              fallbackNetwork = leadBoltNetwork;

              // Stops at the first match, so a later index cannot replace the chosen network.
              break;
            }
          }
      }

      if (fallbackNetwork != null)
      {
        // Links the network back to this manager so that it can ask for the following network.
        fallbackNetwork.listener = this;
        fallbackNetwork.shown = true;
      }

      if (fallbackNetwork != null)
      {
        // The view comes from AdViews.obtainView for this network's layout id; when that returns
        // null, nothing is filled, and the boolean result of fillView is not checked.
        final View v = AdViews.obtainView(adcontainer, fallbackNetwork.getLayoutId());
        if (v != null)
        {
          fallbackNetwork.fillView(activity, v);
        }
      }
    }
  }

  @Override
  public void resetFallbackIndex()
  {
    // After this, the next getNextFallbackNetwork search starts at index 1 again.
    mCurrentFallbackIndex = 0;
  }

  /**
   * Calls onCreate on each non-null network in field order, from first to fourteenth. AdNetwork's
   * default onCreate is empty, so only subclasses that override it react.
   */
  static void dispatchCreate(final Activity activity)
  {
    if (firstNetwork != null) firstNetwork.onCreate(activity);
    if (secondNetwork != null) secondNetwork.onCreate(activity);
    if (thirdNetwork != null) thirdNetwork.onCreate(activity);
    if (fourthNetwork != null) fourthNetwork.onCreate(activity);
    if (fifthNetwork != null) fifthNetwork.onCreate(activity);
    if (leadBoltNetwork != null)  leadBoltNetwork.onCreate(activity);
    if (seventhNetwork != null) seventhNetwork.onCreate(activity);
    if (eighthNetwork != null) eighthNetwork.onCreate(activity);
    if (ninthNetwork != null) ninthNetwork.onCreate(activity);
    if (emptyNetwork != null) emptyNetwork.onCreate(activity);
    if (eleventhNetwork != null) eleventhNetwork.onCreate(activity);
    if (twelfthNetwork != null) twelfthNetwork.onCreate(activity);
    if (thirteenthNetwork != null) thirteenthNetwork.onCreate(activity);
    if (fourteenthNetwork != null) fourteenthNetwork.onCreate(activity);
  }

  /**
   * Forwards onResume in the same field order and with the same null checks as dispatchCreate.
   */
  static void dispatchResume(final Activity activity)
  {
    if (firstNetwork != null) firstNetwork.onResume(activity);
    if (secondNetwork != null) secondNetwork.onResume(activity);
    if (thirdNetwork != null) thirdNetwork.onResume(activity);
    if (fourthNetwork != null) fourthNetwork.onResume(activity);
    if (fifthNetwork != null) fifthNetwork.onResume(activity);
    if (leadBoltNetwork != null)  leadBoltNetwork.onResume(activity);
    if (seventhNetwork != null) seventhNetwork.onResume(activity);
    if (eighthNetwork != null) eighthNetwork.onResume(activity);
    if (ninthNetwork != null) ninthNetwork.onResume(activity);
    if (emptyNetwork != null) emptyNetwork.onResume(activity);
    if (eleventhNetwork != null) eleventhNetwork.onResume(activity);
    if (twelfthNetwork != null) twelfthNetwork.onResume(activity);
    if (thirteenthNetwork != null) thirteenthNetwork.onResume(activity);
    if (fourteenthNetwork != null) fourteenthNetwork.onResume(activity);
  }

  /**
   * Forwards onPause in the same field order; as with the other dispatchers, null fields are
   * skipped.
   */
  static void dispatchPause(final Activity activity)
  {
    if (firstNetwork != null) firstNetwork.onPause(activity);
    if (secondNetwork != null) secondNetwork.onPause(activity);
    if (thirdNetwork != null) thirdNetwork.onPause(activity);
    if (fourthNetwork != null) fourthNetwork.onPause(activity);
    if (fifthNetwork != null) fifthNetwork.onPause(activity);
    if (leadBoltNetwork != null)  leadBoltNetwork.onPause(activity);
    if (seventhNetwork != null) seventhNetwork.onPause(activity);
    if (eighthNetwork != null) eighthNetwork.onPause(activity);
    if (ninthNetwork != null) ninthNetwork.onPause(activity);
    if (emptyNetwork != null) emptyNetwork.onPause(activity);
    if (eleventhNetwork != null) eleventhNetwork.onPause(activity);
    if (twelfthNetwork != null) twelfthNetwork.onPause(activity);
    if (thirteenthNetwork != null) thirteenthNetwork.onPause(activity);
    if (fourteenthNetwork != null) fourteenthNetwork.onPause(activity);
  }
}
