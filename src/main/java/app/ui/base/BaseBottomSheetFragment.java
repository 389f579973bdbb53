package app.ui.base;

import c.r.c.l_2;

public class BaseBottomSheetFragment extends l_2
{
}
