package com.zalriro.sotx;

/**
 * Attribute-id arrays, each paired with index constants that give positions in that array. An
 * array is passed to obtainStyledAttributes, and an index constant reads one value from the
 * TypedArray it returns. Within each array the ids rise in steps of one. Each index must stay
 * equal to its attribute's position, so reordering an array without renumbering its constants
 * reads the wrong attribute.
 */
public final class R$styleable {
    /**
     * Three ids, so valid indices are 0 to 2. The constants below use each of them once.
     */
    public static final int[] CirCleRefreshLayout = new int[]{2130772032, 2130772033, 2130772034};
    public static final int CirCleRefreshLayout_AniBackColor = 0;
    public static final int CirCleRefreshLayout_AniForeColor = 1;
    public static final int CirCleRefreshLayout_CircleSmaller = 2;
    /**
     * Twenty-two ids, indices 0 to 21. For example, barColor = 8 selects the ninth id, 2130772043.
     */
    public static final int[] CircleProgressView = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056};
    /**
     * Constants are listed by name, not by index. Across this group the values 0 to 21 each occur
     * exactly once.
     */
    public static final int CircleProgressView_barColor = 8;
    public static final int CircleProgressView_barColor1 = 9;
    public static final int CircleProgressView_barColor2 = 10;
    public static final int CircleProgressView_barColor3 = 11;
    public static final int CircleProgressView_barWidth = 14;
    public static final int CircleProgressView_contourColor = 18;
    public static final int CircleProgressView_contourSize = 19;
    public static final int CircleProgressView_fillColor = 16;
    public static final int CircleProgressView_maxValue = 7;
    public static final int CircleProgressView_rimColor = 12;
    public static final int CircleProgressView_rimWidth = 13;
    public static final int CircleProgressView_showUnit = 2;
    public static final int CircleProgressView_spinBarLength = 17;
    public static final int CircleProgressView_spinColor = 6;
    public static final int CircleProgressView_spinSpeed = 15;
    public static final int CircleProgressView_text = 0;
    public static final int CircleProgressView_textColor = 3;
    public static final int CircleProgressView_textScale = 20;
    public static final int CircleProgressView_textSize = 5;
    public static final int CircleProgressView_unit = 1;
    public static final int CircleProgressView_unitColor = 4;
    public static final int CircleProgressView_unitScale = 21;
    /**
     * Twenty-one ids, indices 0 to 20. The highest, circle_fill = 20, selects 2130772113, the last
     * entry.
     */
    public static final int[] CircularSeekBar = new int[]{2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113};
    /**
     * Indices here also run 0 to 20 with no gap or repeat. A new attribute needs a new id in the
     * array and the next free index.
     */
    public static final int CircularSeekBar_circle_color = 12;
    public static final int CircularSeekBar_circle_fill = 20;
    public static final int CircularSeekBar_circle_progress_color = 13;
    public static final int CircularSeekBar_circle_stroke_width = 8;
    public static final int CircularSeekBar_circle_x_radius = 6;
    public static final int CircularSeekBar_circle_y_radius = 7;
    public static final int CircularSeekBar_end_angle = 19;
    public static final int CircularSeekBar_lock_enabled = 5;
    public static final int CircularSeekBar_maintain_equal_circle = 3;
    public static final int CircularSeekBar_max = 1;
    public static final int CircularSeekBar_move_outside_circle = 2;
    public static final int CircularSeekBar_pointer_alpha_ontouch = 17;
    public static final int CircularSeekBar_pointer_color = 14;
    public static final int CircularSeekBar_pointer_halo_border_width = 11;
    public static final int CircularSeekBar_pointer_halo_color = 15;
    public static final int CircularSeekBar_pointer_halo_color_ontouch = 16;
    public static final int CircularSeekBar_pointer_halo_width = 10;
    public static final int CircularSeekBar_pointer_radius = 9;
    public static final int CircularSeekBar_progress = 0;
    public static final int CircularSeekBar_start_angle = 18;
    public static final int CircularSeekBar_use_custom_radii = 4;
    /**
     * Eight ids, indices 0 to 7. unreached_color sits at 0, ahead of the reached color at 1.
     */
    public static final int[] HorizontalProgressBarWithNumber = new int[]{2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
    public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height = 2;
    public static final int HorizontalProgressBarWithNumber_progress_reached_color = 1;
    public static final int HorizontalProgressBarWithNumber_progress_text_color = 5;
    public static final int HorizontalProgressBarWithNumber_progress_text_offset = 6;
    public static final int HorizontalProgressBarWithNumber_progress_text_size = 4;
    public static final int HorizontalProgressBarWithNumber_progress_text_visibility = 7;
    public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 3;
    public static final int HorizontalProgressBarWithNumber_progress_unreached_color = 0;
    /**
     * One id, so the only valid index is 0.
     */
    public static final int[] PlayerNewLoading = new int[]{2130771968};
    public static final int PlayerNewLoading_playerloadingSize = 0;
    /**
     * Ten ids, indices 0 to 9. matProg_progressIndeterminate = 0 selects 2130771979.
     */
    public static final int[] ProgressWheel = new int[]{2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    public static final int[] PxBlurringView = new int[]{2130772029, 2130772030, 2130772031};
    public static final int PxBlurringView_blurRadius = 0;
    public static final int PxBlurringView_downsampleFactor = 1;
    public static final int PxBlurringView_overlayColor = 2;
    public static final int[] RealTimeView = new int[]{2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091};
    public static final int RealTimeView_mLabelTextSize = 4;
    public static final int RealTimeView_mOutSideCircleColor = 0;
    public static final int RealTimeView_mRealSpeedSize = 5;
    public static final int RealTimeView_mRedTextColor = 1;
    public static final int RealTimeView_mUnitTextSize = 3;
    public static final int RealTimeView_mWhiteTextColor = 2;
    public static final int[] RippleView = new int[]{2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 5;
    public static final int RippleView_rv_color = 4;
    public static final int RippleView_rv_framerate = 1;
    public static final int RippleView_rv_rippleDuration = 2;
    public static final int RippleView_rv_ripplePadding = 7;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 8;
    public static final int RippleView_rv_zoomDuration = 3;
    public static final int RippleView_rv_zoomScale = 9;
    public static final int[] Rotate3dAnimation = new int[]{2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
    public static final int Rotate3dAnimation_fromDeg = 1;
    public static final int Rotate3dAnimation_pivotX = 3;
    public static final int Rotate3dAnimation_pivotY = 4;
    public static final int Rotate3dAnimation_rollType = 0;
    public static final int Rotate3dAnimation_toDeg = 2;
    /**
     * Nine ids, 2130772002 to 2130772010. None of them appears in HorizontalProgressBarWithNumber.
     * The "1"-suffixed indices therefore cannot be used with that array, even where the names
     * match apart from the suffix.
     */
    public static final int[] RoundProgressBarWidthNumber = new int[]{2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
    public static final int RoundProgressBarWidthNumber_progress_reached_bar_height1 = 3;
    public static final int RoundProgressBarWidthNumber_progress_reached_color1 = 2;
    public static final int RoundProgressBarWidthNumber_progress_text_color1 = 6;
    public static final int RoundProgressBarWidthNumber_progress_text_offset1 = 7;
    public static final int RoundProgressBarWidthNumber_progress_text_size1 = 5;
    public static final int RoundProgressBarWidthNumber_progress_text_visibility1 = 8;
    public static final int RoundProgressBarWidthNumber_progress_unreached_bar_height1 = 4;
    public static final int RoundProgressBarWidthNumber_progress_unreached_color1 = 1;
    /**
     * radius takes index 0, so every progress_* attribute here sits one place later than its
     * counterpart in HorizontalProgressBarWithNumber. For example, reached_color1 = 2 versus
     * reached_color = 1.
     */
    public static final int RoundProgressBarWidthNumber_radius = 0;
    public static final int[] ShadowLayout = new int[]{2130772011, 2130772012, 2130772013, 2130772014, 2130772015};
    public static final int ShadowLayout_sl_cornerRadius = 0;
    public static final int ShadowLayout_sl_dx = 3;
    public static final int ShadowLayout_sl_dy = 4;
    public static final int ShadowLayout_sl_shadowColor = 2;
    public static final int ShadowLayout_sl_shadowRadius = 1;
    /**
     * One id, read at index 0 by isNumber.
     */
    public static final int[] TypeFaceTextView = new int[]{2130772092};
    public static final int TypeFaceTextView_isNumber = 0;
    /**
     * Two ids. inside_progress_color is 0 and external_progress_color is 1.
     */
    public static final int[] VelocimeterView = new int[]{2130772114, 2130772115};
    public static final int VelocimeterView_external_progress_color = 1;
    public static final int VelocimeterView_inside_progress_color = 0;
    public static final int[] VerticalTargetView = new int[]{2130772026, 2130772027, 2130772028};
    public static final int VerticalTargetView_lineColor = 0;
    public static final int VerticalTargetView_lineHeightSize = 1;
    public static final int VerticalTargetView_lineWidthSize = 2;
    /**
     * Ten ids, indices 0 to 9. rightTextSize = 9 selects the last entry, 2130772025.
     */
    public static final int[] baseLineView = new int[]{2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    public static final int baseLineView_leftDrawable = 0;
    public static final int baseLineView_leftImageVisible = 1;
    public static final int baseLineView_leftText = 4;
    public static final int baseLineView_leftTextColor = 6;
    public static final int baseLineView_leftTextSize = 8;
    public static final int baseLineView_rightDrawable = 2;
    public static final int baseLineView_rightImageVisible = 3;
    public static final int baseLineView_rightText = 5;
    public static final int baseLineView_rightTextColor = 7;
    public static final int baseLineView_rightTextSize = 9;
    /**
     * Twenty-nine ids, indices 0 to 28. stl_drawDecorationAfterTab = 28 selects the final entry,
     * 2130772085.
     */
    public static final int[] stl_SmartTabLayout = new int[]{2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085};
    /**
     * Across this group every value from 0 to 28 occurs once. Adding an attribute means extending
     * the array and assigning 29.
     */
    public static final int stl_SmartTabLayout_stl_clickable = 26;
    public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
    public static final int stl_SmartTabLayout_stl_customTabTextViewId = 24;
    public static final int stl_SmartTabLayout_stl_defaultTabBackground = 17;
    public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
    public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 19;
    public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
    public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
    public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 20;
    public static final int stl_SmartTabLayout_stl_distributeEvenly = 25;
    public static final int stl_SmartTabLayout_stl_dividerColor = 14;
    public static final int stl_SmartTabLayout_stl_dividerColors = 15;
    public static final int stl_SmartTabLayout_stl_dividerThickness = 16;
    public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
    public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
    public static final int stl_SmartTabLayout_stl_indicatorColor = 5;
    public static final int stl_SmartTabLayout_stl_indicatorColors = 6;
    public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9;
    public static final int stl_SmartTabLayout_stl_indicatorGravity = 4;
    public static final int stl_SmartTabLayout_stl_indicatorInFront = 2;
    public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 3;
    public static final int stl_SmartTabLayout_stl_indicatorThickness = 7;
    public static final int stl_SmartTabLayout_stl_indicatorWidth = 8;
    public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 1;
    public static final int stl_SmartTabLayout_stl_overlineColor = 10;
    public static final int stl_SmartTabLayout_stl_overlineThickness = 11;
    public static final int stl_SmartTabLayout_stl_titleOffset = 27;
    public static final int stl_SmartTabLayout_stl_underlineColor = 12;
    public static final int stl_SmartTabLayout_stl_underlineThickness = 13;
}
