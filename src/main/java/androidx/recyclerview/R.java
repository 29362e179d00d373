package androidx.recyclerview;

public final class R {

  private R() {}

  public static final class attr {
    public static int fastScrollEnabled;

    public static int fastScrollHorizontalThumbDrawable;

    public static int fastScrollHorizontalTrackDrawable;

    public static int fastScrollVerticalThumbDrawable;

    public static int fastScrollVerticalTrackDrawable;

    public static int layoutManager;

    public static int recyclerViewStyle;

    public static int reverseLayout;

    public static int spanCount;

    public static int stackFromEnd;

    private attr() {}

    static {
      attr.fastScrollEnabled = 2130903462;
      attr.fastScrollHorizontalThumbDrawable = 2130903463;
      attr.fastScrollHorizontalTrackDrawable = 2130903464;
      attr.fastScrollVerticalThumbDrawable = 2130903465;
      attr.fastScrollVerticalTrackDrawable = 2130903466;
      attr.layoutManager = 2130903611;
      attr.spanCount = 2130903940;
      attr.reverseLayout = 2130903892;
      attr.stackFromEnd = 2130903955;
      attr.recyclerViewStyle = 2130903886;
    }
  }

  public static final class dimen {
    public static int fastscroll_default_thickness;

    public static int fastscroll_margin;

    public static int fastscroll_minimum_range;

    public static int item_touch_helper_max_drag_scroll_per_frame;

    public static int item_touch_helper_swipe_escape_max_velocity;

    public static int item_touch_helper_swipe_escape_velocity;

    private dimen() {}

    static {
      dimen.fastscroll_default_thickness = 2131099798;
      dimen.fastscroll_minimum_range = 2131099800;
      dimen.fastscroll_margin = 2131099799;
      dimen.item_touch_helper_max_drag_scroll_per_frame = 2131099808;
      dimen.item_touch_helper_swipe_escape_max_velocity = 2131099809;
      dimen.item_touch_helper_swipe_escape_velocity = 2131099810;
    }
  }

  public static final class id {
    public static int item_touch_helper_previous_elevation;

    private id() {}

    static {
      id.item_touch_helper_previous_elevation = 2131296610;
    }
  }

  public static final class styleable {
    public static int[] RecyclerView;

    public static int RecyclerView_android_clipToPadding;

    public static int RecyclerView_android_descendantFocusability;

    public static int RecyclerView_android_orientation;

    public static int RecyclerView_fastScrollEnabled;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable;

    public static int RecyclerView_fastScrollVerticalThumbDrawable;

    public static int RecyclerView_fastScrollVerticalTrackDrawable;

    public static int RecyclerView_layoutManager;

    public static int RecyclerView_reverseLayout;

    public static int RecyclerView_spanCount;

    public static int RecyclerView_stackFromEnd;

    private styleable() {}

    static {
      styleable.RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903611, 2130903892, 2130903940, 2130903955 };
      styleable.RecyclerView_android_orientation = 0;
      styleable.RecyclerView_android_clipToPadding = 1;
      styleable.RecyclerView_android_descendantFocusability = 2;
      styleable.RecyclerView_fastScrollEnabled = 3;
      styleable.RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      styleable.RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      styleable.RecyclerView_fastScrollVerticalThumbDrawable = 6;
      styleable.RecyclerView_fastScrollVerticalTrackDrawable = 7;
      styleable.RecyclerView_layoutManager = 8;
      styleable.RecyclerView_reverseLayout = 9;
      styleable.RecyclerView_spanCount = 10;
      styleable.RecyclerView_stackFromEnd = 11;
    }
  }
}
