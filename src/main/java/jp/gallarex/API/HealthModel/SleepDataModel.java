/*
 * Holds one sleep record as an immutable value: a day start, a sleep time and an awake time in
 * epoch milliseconds, each paired with a private flag telling whether it is set. Unset times hold
 * -1 and an unset date holds 0, so readers must check hasDate, hasSleepTime and hasAwakeTime
 * before trusting the public fields. Edits go through the static copyWith* methods, which accept a
 * null model, return a new instance and fit the sleep time against the awake time. The get*String
 * methods format set values through DeviceInfo.
 */
package jp.gallarex.API.HealthModel;

import android.text.format.DateUtils;

import jp.gallarex.utils.DeviceInfo;

import okhttp3.internal.annotations.EverythingIsNonNull;

public class SleepDataModel {
	
	/**
	 * Returned by every get*String method for a value whose has* flag is false.
	 */
	private static final String DEFAULT_DATE_TIME_DISPLAY = "";
    /**
     * 86,400,000 ms, used both for the day-start rounding and for the one-day sleep/awake shifts.
     */
    private static final long MILLI_SECONDS_IN_A_DAY = DateUtils.DAY_IN_MILLIS;

	public final long date;
	public final boolean isTeacherDiary;
	public final String childDataSleepId;

	public final long sleepTime;
	public final long awakeTime;
	
	/**
	 * These flags, not the -1 or 0 placeholders, decide whether a value is shown, shifted on a
	 * date change or counted by isInputComplete.
	 */
	private final boolean hasDate;
	private final boolean hasSleepTime;
	private final boolean hasAwakeTime;

	/**
	 * Blank model used when a static copy method receives null; the -1 times are placeholders that
	 * the flags mark as unset.
	 */
	public SleepDataModel() {
		this.date = 0;
		this.isTeacherDiary = false;
		this.childDataSleepId = null;

		this.sleepTime = -1;
		this.awakeTime = -1;

		hasDate = false;
		hasSleepTime = false;
		hasAwakeTime = false;
	}

	/**
	 * Field-for-field copy; the annotation only marks the parameter as non-null, and passing null
	 * fails with a NullPointerException on model.date.
	 */
	@EverythingIsNonNull
	public SleepDataModel(SleepDataModel model) {
		this.date = model.date;
		this.isTeacherDiary = model.isTeacherDiary;
		this.childDataSleepId = model.childDataSleepId;
		this.sleepTime = model.sleepTime;
		this.awakeTime = model.awakeTime;
		this.hasDate = model.hasDate;
		this.hasSleepTime = model.hasSleepTime;
		this.hasAwakeTime = model.hasAwakeTime;
	}
	
	/**
	 * Date-only model, built by copyWithNewDate when there is no previous model.
	 */
	private SleepDataModel(long date) {
		this.date = withoutTimeComponent(date);
		this.isTeacherDiary = false;
		this.childDataSleepId = null;

		this.sleepTime = -1;
		this.awakeTime = -1;

		hasDate = true;
		hasSleepTime = false;
		hasAwakeTime = false;
	}

	/**
	 * Builds a complete record: the title's date is rounded to its day start, while the sleep and
	 * awake times are taken unchanged from the detail.
	 */
	@EverythingIsNonNull
	public SleepDataModel(SleepTitleModel sleepDataTime, SleepListModel sleepDataDetail) {

		this.date = withoutTimeComponent(sleepDataTime.getDate());

		this.isTeacherDiary = sleepDataDetail.isTeacherDiary();
		this.childDataSleepId = sleepDataDetail.getChildDataSleepId();

		this.sleepTime = sleepDataDetail.getSleepTime();
		this.awakeTime = sleepDataDetail.getAwakeTime();

		hasDate = true;
		hasSleepTime = true;
		hasAwakeTime = true;
	}

	/**
	 * Every copy goes through here, so the date is rounded again; rounding an existing day start
	 * returns it unchanged, because (t + 9h) % day is 0 for such a t.
	 */
	private SleepDataModel(long date,
						   boolean isTeacherDiary,
						   String childDataSleepId,
						   long sleepTime,
						   long awakeTime,
						   boolean hasDate,
						   boolean hasSleepTime,
						   boolean hasAwakeTime) {
		this.date = withoutTimeComponent(date);
		this.isTeacherDiary = isTeacherDiary;
		this.childDataSleepId = childDataSleepId;

		this.sleepTime = sleepTime;
		this.awakeTime = awakeTime;

		this.hasDate = hasDate;
		this.hasSleepTime = hasSleepTime;
		this.hasAwakeTime = hasAwakeTime;
	}

	/**
	 * Rounds the new date first, so any time of day picked for it lands on the same day start; a
	 * null model yields a date-only record.
	 */
	public static SleepDataModel copyWithNewDate(SleepDataModel oldModel, long newDateUnadjusted) {
		final long dateInMils = withoutTimeComponent(newDateUnadjusted);

		if (oldModel == null) {
		    return new SleepDataModel(dateInMils);
        } else {
            return oldModel.copyWithNewDate(dateInMils);
        }

	}

	private SleepDataModel copyWithNewDate(long dateInMils) {
        // Without a date, the day of the sleep time (or else of the awake time) serves as the
        // base, so shifting keeps their clock times; a model with nothing set uses the day of -1.
        final long baseDate = this.hasDate ? this.date
                : withoutTimeComponent(this.hasSleepTime ? this.sleepTime : this.awakeTime);
        final long diff = dateInMils - baseDate;

        // The same day is already set, so a plain copy is enough.
        if (diff == 0 && this.hasDate) {
            return new SleepDataModel(this);
        }

        // Moving the set times by the same diff keeps their clock times and their gap. For
        // example, date D, sleep D+21h and awake D+31h, with a new date of D+1 day, give a diff of
        // 86,400,000, sleep D+45h and awake D+55h; unset times keep their placeholders.
        long newSleepTime = this.sleepTime;
        if (this.hasSleepTime) {
            newSleepTime += diff;
        }
        long newAwakeTime = this.awakeTime;
        if (this.hasAwakeTime) {
            newAwakeTime += diff;
        }

        return new SleepDataModel(dateInMils,
                this.isTeacherDiary,
                this.childDataSleepId,
                newSleepTime,
                newAwakeTime,
                true,
                this.hasSleepTime,
                this.hasAwakeTime);
	}

    public static SleepDataModel copyWithNewSleepTime(SleepDataModel oldModel, long newSleepTime) {
        if (oldModel == null) {
            oldModel = new SleepDataModel();
        }
        // The new sleep time is fitted against the existing awake time only if that awake time is
        // set.
        return oldModel.copyWithNewSleepTime(getSleepTime(newSleepTime, oldModel.awakeTime, oldModel.hasAwakeTime));
    }

	private SleepDataModel copyWithNewSleepTime(long newSleepTime) {
        return new SleepDataModel(this.date,
                this.isTeacherDiary,
                this.childDataSleepId,
                newSleepTime,
                this.awakeTime,
                this.hasDate,
                true,
                this.hasAwakeTime);
    }

    public static SleepDataModel copyWithNewAwakeTime(SleepDataModel oldModel, long newAwakeTime) {
        if (oldModel == null) {
            oldModel = new SleepDataModel();
        }
        // The existing sleep time is re-fitted against the new awake time, with true passed since
        // the awake time is now set; even an unset sleep placeholder is shifted, though
        // hasSleepTime stays false.
        return oldModel.copyWithNewAwakeTime(getSleepTime(oldModel.sleepTime, newAwakeTime, true), newAwakeTime);
    }

    private SleepDataModel copyWithNewAwakeTime(long newSleepTime, long newAwakeTime) {
        return new SleepDataModel(this.date,
                this.isTeacherDiary,
                this.childDataSleepId,
                newSleepTime,
                newAwakeTime,
                this.hasDate,
                this.hasSleepTime,
                true);
    }

	public final String getDateString() {
		if (! hasDate) {
			return DEFAULT_DATE_TIME_DISPLAY;
		}

        return DeviceInfo.convertLongtoStringDate(date);
	}
	public final String getSleepTimeString() {
		if (! hasSleepTime) {
			return DEFAULT_DATE_TIME_DISPLAY;
		}

		long sleepTime = this.sleepTime;

	    // Until all three values are set, only the clock time is shown; a complete record prefixes
	    // the date part and a space.
	    if (! isInputComplete()) {
	        return DeviceInfo.convertLongTime24Hour(sleepTime);
        }

		return DeviceInfo.convertLongtoDateAndDay(sleepTime) + " "
				+ DeviceInfo.convertLongTime24Hour(sleepTime);
	}

	public final String getAwakeTimeString() {
	    long awakeTime = this.awakeTime;
		if (! hasAwakeTime) {
			return DEFAULT_DATE_TIME_DISPLAY;
		}

		// Unlike the sleep time, the awake time shows the date part whenever it is set, regardless
		// of isInputComplete.
		return DeviceInfo.convertLongtoDateAndDay(awakeTime) + " "
				+ DeviceInfo.convertLongTime24Hour(awakeTime);
	}

	public final boolean hasDate() {
		return hasDate;
	}

	public final boolean hasSleepTime() {
		return hasSleepTime;
	}

	public final boolean hasAwakeTime() {
		return hasAwakeTime;
	}

	/**
	 * Only the SleepTitleModel/SleepListModel constructor sets all three flags at once; the copy
	 * methods set them one at a time.
	 */
	public boolean isInputComplete() {
		return hasDate && hasSleepTime && hasAwakeTime;
	}

    // start of the day in UTC+9
    private static long withoutTimeComponent(final long sleepOrAwakeTime) {
        // For example, t = 54,000,000 (15:00 UTC) gives (54,000,000 + 32,400,000) % 86,400,000 =
        // 0, so t is already a day start, while t = 0 leaves 32,400,000 and yields -32,400,000.
        // Java's % keeps the dividend's sign, so this holds only while t + 9h is non-negative.
        final long withoutTime = sleepOrAwakeTime - ((sleepOrAwakeTime + DateUtils.HOUR_IN_MILLIS * 9) % MILLI_SECONDS_IN_A_DAY);
        return withoutTime;
    }

    private static long getSleepTime(final long currentSleepTimeRaw, final long newAwakeTime, final boolean hasAwakeTimeUpdated) {
	    // Without a set awake time there is nothing to fit against, so the sleep time passes
	    // through unchanged.
	    if (!hasAwakeTimeUpdated) {
	        return currentSleepTimeRaw;
        }

        long newSleepTime = currentSleepTimeRaw;

	    // keep the sleep time within one day before the awake time
        if (currentSleepTimeRaw > newAwakeTime) {
	        // A sleep time after the awake time moves back one day: awake D+7h and sleep D+22h
	        // give D-2h, which is 22:00 the evening before.
	        newSleepTime -= MILLI_SECONDS_IN_A_DAY;

        } else if (newAwakeTime - currentSleepTimeRaw > MILLI_SECONDS_IN_A_DAY) {
            // A gap over one day moves the sleep time forward one day. Only one day is applied per
            // call, and equal times or a gap of exactly one day are left as they are.
            newSleepTime += MILLI_SECONDS_IN_A_DAY;
        }

        return newSleepTime;
    }


}
