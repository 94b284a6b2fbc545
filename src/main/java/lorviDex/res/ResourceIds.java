/*
 * Groups integer view identifiers as named constants in the nested ViewIds class, so callers can
 * refer to views by name.
 */
package lorviDex.res;

public final class ResourceIds
{
	/**
	 * Each field is a static final int set from a literal, so Java inlines the value into any
	 * class that reads it. Changing a number here has no effect on such classes until they are
	 * recompiled. The values are unique and ascend in declaration order, with gaps.
	 */
	public static final class ViewIds
	{
		public static final int action_container = 2131034113;
		public static final int action_divider = 2131034114;
		public static final int action_image = 2131034115;
		public static final int action_text = 2131034116;
		public static final int actions = 2131034117;
		public static final int async = 2131034119;
		public static final int blocking = 2131034120;
		public static final int chronometer = 2131034126;
		public static final int forever = 2131034134;
		public static final int icon = 2131034135;
		public static final int icon_group = 2131034136;
		public static final int info = 2131034137;
		public static final int italic = 2131034138;
		public static final int line1 = 2131034140;
		public static final int line3 = 2131034141;
		public static final int normal = 2131034144;
		public static final int notification_background = 2131034145;
		public static final int notification_main_column = 2131034146;
		public static final int notification_main_column_container = 2131034147;
		public static final int right_icon = 2131034149;
		public static final int right_side = 2131034150;
		public static final int tag_transition_group = 2131034153;
		public static final int tag_unhandled_key_event_manager = 2131034154;
		public static final int tag_unhandled_key_listeners = 2131034155;
		public static final int text = 2131034156;
		public static final int text2 = 2131034157;
		public static final int time = 2131034158;
		public static final int title = 2131034159;
	}
}
