package androidx.navigation.common;

public final class R {

  private R() {}

  public static final class attr {
    public static int action;

    public static int argType;

    public static int destination;

    public static int enterAnim;

    public static int exitAnim;

    public static int launchSingleTop;

    public static int mimeType;

    public static int nullable;

    public static int popEnterAnim;

    public static int popExitAnim;

    public static int popUpTo;

    public static int popUpToInclusive;

    public static int popUpToSaveState;

    public static int restoreState;

    public static int route;

    public static int startDestination;

    public static int uri;

    private attr() {}

    static {
      attr.action = 2130903042;
      attr.destination = 2130903377;
      attr.enterAnim = 2130903428;
      attr.exitAnim = 2130903436;
      attr.launchSingleTop = 2130903607;
      attr.popEnterAnim = 2130903854;
      attr.popExitAnim = 2130903855;
      attr.popUpTo = 2130903856;
      attr.popUpToInclusive = 2130903857;
      attr.popUpToSaveState = 2130903858;
      attr.restoreState = 2130903891;
      attr.argType = 2130903097;
      attr.nullable = 2130903812;
      attr.mimeType = 2130903760;
      attr.uri = 2130904160;
      attr.route = 2130903897;
      attr.startDestination = 2130903957;
    }
  }

  public static final class styleable {
    public static int[] NavAction;

    public static int NavAction_android_id;

    public static int NavAction_destination;

    public static int NavAction_enterAnim;

    public static int NavAction_exitAnim;

    public static int NavAction_launchSingleTop;

    public static int NavAction_popEnterAnim;

    public static int NavAction_popExitAnim;

    public static int NavAction_popUpTo;

    public static int NavAction_popUpToInclusive;

    public static int NavAction_popUpToSaveState;

    public static int NavAction_restoreState;

    public static int[] NavArgument;

    public static int NavArgument_android_defaultValue;

    public static int NavArgument_android_name;

    public static int NavArgument_argType;

    public static int NavArgument_nullable;

    public static int[] NavDeepLink;

    public static int NavDeepLink_action;

    public static int NavDeepLink_android_autoVerify;

    public static int NavDeepLink_mimeType;

    public static int NavDeepLink_uri;

    public static int[] NavGraphNavigator;

    public static int NavGraphNavigator_startDestination;

    public static int[] Navigator;

    public static int Navigator_android_id;

    public static int Navigator_android_label;

    public static int Navigator_route;

    private styleable() {}

    static {
      styleable.NavAction = new int[] { 16842960, 2130903377, 2130903428, 2130903436, 2130903607, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903891 };
      styleable.NavAction_android_id = 0;
      styleable.NavAction_destination = 1;
      styleable.NavAction_enterAnim = 2;
      styleable.NavAction_exitAnim = 3;
      styleable.NavAction_launchSingleTop = 4;
      styleable.NavAction_popEnterAnim = 5;
      styleable.NavAction_popExitAnim = 6;
      styleable.NavAction_popUpTo = 7;
      styleable.NavAction_popUpToInclusive = 8;
      styleable.NavAction_popUpToSaveState = 9;
      styleable.NavAction_restoreState = 10;
      styleable.NavArgument = new int[] { 16842755, 16843245, 2130903097, 2130903812 };
      styleable.NavArgument_android_name = 0;
      styleable.NavArgument_android_defaultValue = 1;
      styleable.NavArgument_argType = 2;
      styleable.NavArgument_nullable = 3;
      styleable.NavDeepLink = new int[] { 16844014, 2130903042, 2130903760, 2130904160 };
      styleable.NavDeepLink_android_autoVerify = 0;
      styleable.NavDeepLink_action = 1;
      styleable.NavDeepLink_mimeType = 2;
      styleable.NavDeepLink_uri = 3;
      styleable.NavGraphNavigator = new int[] { 2130903957 };
      styleable.NavGraphNavigator_startDestination = 0;
      styleable.Navigator_android_label = 0;
      styleable.Navigator_android_id = 1;
      styleable.Navigator_route = 2;
      styleable.Navigator = new int[] { 16842753, 16842960, 2130903897 };
    }
  }
}
