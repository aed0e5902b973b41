package org.sybeno.androidseekbarpreference;

public final class R {
    private R() {}

    public static final class attr {
        public static final int displayDividerValue=0x7f030056;
        /** Format for the display value.
         */
        public static final int format=0x7f030065;
        /** The maximum value.
         */
        public static final int maxValue=0x7f030081;
        /** The minimum value.
         */
        public static final int minValue=0x7f030083;
        /** The step value.
         */
        public static final int stepValue=0x7f0300a9;

        private attr() {}
    }
    public static final class layout {
        public static final int seekbar_preference=0x7f0a0028;

        private layout() {}
    }
    public static final class id {
        public static final int SeekBarPreferenceContent=0x7f080000;
        public static final int SeekBarPreferenceSeekBar=0x7f080001;
        public static final int SeekBarPreferenceSummary=0x7f080002;
        public static final int SeekBarPreferenceTitle=0x7f080003;
        public static final int SeekBarPreferenceValue=0x7f080004;

        private id() {}
    }
    public static final class styleable {
        /** Attribute for SeekBarPreference. This array contains all attribute ids.
         */
        public static final int[] SeekBarPreference = {
            0x010101ed, 0x7f030056, 0x7f030065, 0x7f030081,
            0x7f030083, 0x7f0300a9
        };
        /**  Default Value attribute.
         */
        public static final int SeekBarPreference_android_defaultValue = 0;
        public static final int SeekBarPreference_displayDividerValue = 1;
        /** Format for the display value.
         */
        public static final int SeekBarPreference_format = 2;
        /** The maximum value.
         */
        public static final int SeekBarPreference_maxValue = 3;
        /** The minimum value.
         */
        public static final int SeekBarPreference_minValue = 4;
        /** The step value.
         */
        public static final int SeekBarPreference_stepValue = 5;

        private styleable() {}
    };
    public static final class string {
        public static final int define_AndroidSeekBarPreference=0x7f0c0014;
        public static final int library_AndroidSeekBarPreference_author=0x7f0c0015;
        public static final int library_AndroidSeekBarPreference_authorWebsite=0x7f0c0016;
        public static final int library_AndroidSeekBarPreference_isOpenSource=0x7f0c0017;
        public static final int library_AndroidSeekBarPreference_libraryDescription=0x7f0c0018;
        public static final int library_AndroidSeekBarPreference_libraryName=0x7f0c0019;
        public static final int library_AndroidSeekBarPreference_libraryVersion=0x7f0c001a;
        public static final int library_AndroidSeekBarPreference_libraryWebsite=0x7f0c001b;
        public static final int library_AndroidSeekBarPreference_licenseId=0x7f0c001c;
        public static final int library_AndroidSeekBarPreference_repositoryLink=0x7f0c001d;

        private string() {}
    }
}
