/*
 * Empty subclass of the leanback guided-step fragment with no behaviour of its own.
 */
package app.ui.base;

import androidx.leanback.app.GuidedStepSupportFragment;

public class BaseBottomSheetFragment extends GuidedStepSupportFragment
{
}
