/*
 * Models the monthly attendance-summary response with the same Data, List and ListBean nesting as
 * the calendar model, but each ListBean holds one month's totals for one person. Every figure is
 * kept as a String: counts, amounts, day totals, leave balances and the lock flag. Callers must
 * therefore convert text before any arithmetic and cope with entries that the sample shows as
 * blank. Month, PersonCode and Name identify the row but have no sample key, and
 * AbsenteeismByMonth has none either. Nothing here computes or checks values; each accessor reads
 * or writes one field unchanged.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 *  文件名:KaoQin_YueDu
 *  参数：
 *  功能：获取每个月的考勤信息；
 */


    public class KaoQin_YueDu {

        /**
         * Data : {"List":[{"LeaveNumberByMonth":"1","LeaveTimeByMonth":"5","AbsenteeismNumberByMonth":"1","AbsenteeismTimeByMonth":"","LateNumberByMonth":"","LateTimeByMonth":"","EarlyTimeByMonth":"","AttendanceTimeByMonth":"1","AttendanceNumberByMonth":"1","CommonOverTimeNumberByMonth":"","CommonOverTimeByMonth":"","OvertimeAtWeekendNumberByMonth":"","OvertimeAtWeekendByMonth":"","HolidayOvertimeNumberByMonth":"","HolidayOvertimeByMonth":"","WorkDaysNumberByMonth":"21","WeekendDaysNumberByMonth":"8","HolidayDaysNumberByMonth":"9","DaysNumberByMonth":"30","RemainingDaysOffNumber":"0","RemaininAnnualLeave":"0","DeductionAnnualLeaveByMonth":"0","DeductionDaysOffByMonth":"0","PaidLeaveAnnualLeaveByMonth":"0","PaidLeaveDaysOffByMonth":"0","LockMark":"True","SignCardNumberByMonth":"","ChangeShiftNumberByMonth":""}]}
         */
        private DataBean Data;

        /**
         * Null until setData runs; callers check it before walking down to the list.
         */
        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        /**
         * Holds only the List key beneath Data.
         */
        public static class DataBean {

            private List<ListBean> List;

            /**
             * Returns the stored list without copying; it is null until set, so callers handle
             * null as well as an empty list.
             */
            public List<ListBean> getList() {
                return List;
            }

            public void setList(List<ListBean> List) {
                this.List = List;
            }

            /**
             * One month's summary row. Every field is a String, so a value that was never set and
             * a blank value both need handling before Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            public static class ListBean {
                /**
                 * LeaveNumberByMonth : 1
                 * LeaveTimeByMonth : 5
                 * AbsenteeismNumberByMonth : 1
                 * AbsenteeismTimeByMonth :
                 * LateNumberByMonth :
                 * LateTimeByMonth :
                 * EarlyTimeByMonth :
                 * AttendanceTimeByMonth : 1
                 * AttendanceNumberByMonth : 1
                 * CommonOverTimeNumberByMonth :
                 * CommonOverTimeByMonth :
                 * OvertimeAtWeekendNumberByMonth :
                 * OvertimeAtWeekendByMonth :
                 * HolidayOvertimeNumberByMonth :
                 * HolidayOvertimeByMonth :
                 * WorkDaysNumberByMonth : 21
                 * WeekendDaysNumberByMonth : 8
                 * HolidayDaysNumberByMonth : 9
                 * DaysNumberByMonth : 30
                 * RemainingDaysOffNumber : 0
                 * RemaininAnnualLeave : 0
                 * DeductionAnnualLeaveByMonth : 0
                 * DeductionDaysOffByMonth : 0
                 * PaidLeaveAnnualLeaveByMonth : 0
                 * PaidLeaveDaysOffByMonth : 0
                 * LockMark : True
                 * SignCardNumberByMonth :
                 * ChangeShiftNumberByMonth :
                 */


                private String Month;
                /**
                 * PersonCode and Name identify whose totals these are; neither appears in the
                 * sample, so both stay null when not set.
                 */
                private String PersonCode;
                private String Name;

                /**
                 * Month is a String here while the daily calendar model uses an int, so comparing
                 * the two needs a conversion such as Integer.parseInt.
                 */
                public String getMonth() {
                    return Month;
                }

                public void setMonth(String Month) {
                    this.Month = Month;
                }

                public String getPersonCode() {
                    return PersonCode;
                }

                public void setPersonCode(String PersonCode) {
                    this.PersonCode = PersonCode;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }




                /**
                 * The leave count and leave amount are separate strings; in the sample they are 1
                 * and 5.
                 */
                private String LeaveNumberByMonth;
                private String LeaveTimeByMonth;
                /**
                 * AbsenteeismByMonth has no sample key, unlike AbsenteeismNumberByMonth and
                 * AbsenteeismTimeByMonth beside it, and stays null when not set.
                 */
                private String AbsenteeismByMonth;
                private String AbsenteeismNumberByMonth;
                /**
                 * AbsenteeismTimeByMonth and the late and early fields after it are blank in the
                 * sample, so a figure with nothing to report may arrive as empty text rather than
                 * 0.
                 */
                private String AbsenteeismTimeByMonth;
                private String LateNumberByMonth;
                private String LateTimeByMonth;
                private String EarlyTimeByMonth;
                /**
                 * Attendance amount and attendance count, both 1 in the sample.
                 */
                private String AttendanceTimeByMonth;
                private String AttendanceNumberByMonth;
                /**
                 * Overtime comes in three kinds, common, weekend and holiday, each with a count
                 * field and an amount field.
                 */
                private String CommonOverTimeNumberByMonth;
                private String CommonOverTimeByMonth;
                private String OvertimeAtWeekendNumberByMonth;
                private String OvertimeAtWeekendByMonth;
                /**
                 * Holiday overtime count and amount close the overtime group; both are blank in
                 * the sample.
                 */
                private String HolidayOvertimeNumberByMonth;
                private String HolidayOvertimeByMonth;
                /**
                 * Day totals for the month as text; the sample has 21 work days, 8 weekend days, 9
                 * holiday days and 30 days, each stored as received, with none derived from the
                 * others.
                 */
                private String WorkDaysNumberByMonth;
                private String WeekendDaysNumberByMonth;
                private String HolidayDaysNumberByMonth;
                private String DaysNumberByMonth;
                /**
                 * Remaining days-off and annual-leave balances, both 0 in the sample;
                 * RemaininAnnualLeave matches its sample key letter for letter.
                 */
                private String RemainingDaysOffNumber;
                private String RemaininAnnualLeave;
                /**
                 * Deductions for the month, split between annual leave and days off, both 0 in the
                 * sample.
                 */
                private String DeductionAnnualLeaveByMonth;
                private String DeductionDaysOffByMonth;
                /**
                 * PaidLeaveAnnualLeaveByMonth and PaidLeaveDaysOffByMonth pair with the deduction
                 * fields above, one per leave kind.
                 */
                private String PaidLeaveAnnualLeaveByMonth;
                private String PaidLeaveDaysOffByMonth;
                /**
                 * Lock flag as text; the sample sends True with a capital T, so a case-sensitive
                 * equals("true") gives false while Boolean.parseBoolean returns true.
                 */
                private String LockMark;
                /**
                 * Sign-card and shift-change counts, both blank in the sample.
                 */
                private String SignCardNumberByMonth;
                private String ChangeShiftNumberByMonth;

                /**
                 * Each accessor from here down returns or stores its field unchanged, with no
                 * parsing, trimming or defaulting.
                 */
                public String getLeaveNumberByMonth() {
                    return LeaveNumberByMonth;
                }

                public void setLeaveNumberByMonth(String LeaveNumberByMonth) {
                    this.LeaveNumberByMonth = LeaveNumberByMonth;
                }

                public String getLeaveTimeByMonth() {
                    return LeaveTimeByMonth;
                }

                public void setLeaveTimeByMonth(String LeaveTimeByMonth) {
                    this.LeaveTimeByMonth = LeaveTimeByMonth;
                }

                public String getAbsenteeismByMonth() {
                    return AbsenteeismByMonth;
                }

                public void setAbsenteeismByMonth(String AbsenteeismByMonth) {
                    this.AbsenteeismByMonth = AbsenteeismByMonth;
                }

                public String getAbsenteeismNumberByMonth() {
                    return AbsenteeismNumberByMonth;
                }

                public void setAbsenteeismNumberByMonth(String AbsenteeismNumberByMonth) {
                    this.AbsenteeismNumberByMonth = AbsenteeismNumberByMonth;
                }

                public String getAbsenteeismTimeByMonth() {
                    return AbsenteeismTimeByMonth;
                }

                public void setAbsenteeismTimeByMonth(String AbsenteeismTimeByMonth) {
                    this.AbsenteeismTimeByMonth = AbsenteeismTimeByMonth;
                }

                public String getLateNumberByMonth() {
                    return LateNumberByMonth;
                }

                public void setLateNumberByMonth(String LateNumberByMonth) {
                    this.LateNumberByMonth = LateNumberByMonth;
                }

                public String getLateTimeByMonth() {
                    return LateTimeByMonth;
                }

                public void setLateTimeByMonth(String LateTimeByMonth) {
                    this.LateTimeByMonth = LateTimeByMonth;
                }

                public String getEarlyTimeByMonth() {
                    return EarlyTimeByMonth;
                }

                public void setEarlyTimeByMonth(String EarlyTimeByMonth) {
                    this.EarlyTimeByMonth = EarlyTimeByMonth;
                }

                public String getAttendanceTimeByMonth() {
                    return AttendanceTimeByMonth;
                }

                public void setAttendanceTimeByMonth(String AttendanceTimeByMonth) {
                    this.AttendanceTimeByMonth = AttendanceTimeByMonth;
                }

                public String getAttendanceNumberByMonth() {
                    return AttendanceNumberByMonth;
                }

                public void setAttendanceNumberByMonth(String AttendanceNumberByMonth) {
                    this.AttendanceNumberByMonth = AttendanceNumberByMonth;
                }

                public String getCommonOverTimeNumberByMonth() {
                    return CommonOverTimeNumberByMonth;
                }

                public void setCommonOverTimeNumberByMonth(String CommonOverTimeNumberByMonth) {
                    this.CommonOverTimeNumberByMonth = CommonOverTimeNumberByMonth;
                }

                public String getCommonOverTimeByMonth() {
                    return CommonOverTimeByMonth;
                }

                public void setCommonOverTimeByMonth(String CommonOverTimeByMonth) {
                    this.CommonOverTimeByMonth = CommonOverTimeByMonth;
                }

                public String getOvertimeAtWeekendNumberByMonth() {
                    return OvertimeAtWeekendNumberByMonth;
                }

                public void setOvertimeAtWeekendNumberByMonth(String OvertimeAtWeekendNumberByMonth) {
                    this.OvertimeAtWeekendNumberByMonth = OvertimeAtWeekendNumberByMonth;
                }

                public String getOvertimeAtWeekendByMonth() {
                    return OvertimeAtWeekendByMonth;
                }

                public void setOvertimeAtWeekendByMonth(String OvertimeAtWeekendByMonth) {
                    this.OvertimeAtWeekendByMonth = OvertimeAtWeekendByMonth;
                }

                public String getHolidayOvertimeNumberByMonth() {
                    return HolidayOvertimeNumberByMonth;
                }

                public void setHolidayOvertimeNumberByMonth(String HolidayOvertimeNumberByMonth) {
                    this.HolidayOvertimeNumberByMonth = HolidayOvertimeNumberByMonth;
                }

                public String getHolidayOvertimeByMonth() {
                    return HolidayOvertimeByMonth;
                }

                public void setHolidayOvertimeByMonth(String HolidayOvertimeByMonth) {
                    this.HolidayOvertimeByMonth = HolidayOvertimeByMonth;
                }

                public String getWorkDaysNumberByMonth() {
                    return WorkDaysNumberByMonth;
                }

                public void setWorkDaysNumberByMonth(String WorkDaysNumberByMonth) {
                    this.WorkDaysNumberByMonth = WorkDaysNumberByMonth;
                }

                public String getWeekendDaysNumberByMonth() {
                    return WeekendDaysNumberByMonth;
                }

                public void setWeekendDaysNumberByMonth(String WeekendDaysNumberByMonth) {
                    this.WeekendDaysNumberByMonth = WeekendDaysNumberByMonth;
                }

                public String getHolidayDaysNumberByMonth() {
                    return HolidayDaysNumberByMonth;
                }

                public void setHolidayDaysNumberByMonth(String HolidayDaysNumberByMonth) {
                    this.HolidayDaysNumberByMonth = HolidayDaysNumberByMonth;
                }

                /**
                 * Returns the day total as text; for the sample, Integer.parseInt of it yields 30.
                 */
                public String getDaysNumberByMonth() {
                    return DaysNumberByMonth;
                }

                public void setDaysNumberByMonth(String DaysNumberByMonth) {
                    this.DaysNumberByMonth = DaysNumberByMonth;
                }

                public String getRemainingDaysOffNumber() {
                    return RemainingDaysOffNumber;
                }

                public void setRemainingDaysOffNumber(String RemainingDaysOffNumber) {
                    this.RemainingDaysOffNumber = RemainingDaysOffNumber;
                }

                public String getRemaininAnnualLeave() {
                    return RemaininAnnualLeave;
                }

                public void setRemaininAnnualLeave(String RemaininAnnualLeave) {
                    this.RemaininAnnualLeave = RemaininAnnualLeave;
                }

                public String getDeductionAnnualLeaveByMonth() {
                    return DeductionAnnualLeaveByMonth;
                }

                public void setDeductionAnnualLeaveByMonth(String DeductionAnnualLeaveByMonth) {
                    this.DeductionAnnualLeaveByMonth = DeductionAnnualLeaveByMonth;
                }

                public String getDeductionDaysOffByMonth() {
                    return DeductionDaysOffByMonth;
                }

                public void setDeductionDaysOffByMonth(String DeductionDaysOffByMonth) {
                    this.DeductionDaysOffByMonth = DeductionDaysOffByMonth;
                }

                public String getPaidLeaveAnnualLeaveByMonth() {
                    return PaidLeaveAnnualLeaveByMonth;
                }

                public void setPaidLeaveAnnualLeaveByMonth(String PaidLeaveAnnualLeaveByMonth) {
                    this.PaidLeaveAnnualLeaveByMonth = PaidLeaveAnnualLeaveByMonth;
                }

                public String getPaidLeaveDaysOffByMonth() {
                    return PaidLeaveDaysOffByMonth;
                }

                public void setPaidLeaveDaysOffByMonth(String PaidLeaveDaysOffByMonth) {
                    this.PaidLeaveDaysOffByMonth = PaidLeaveDaysOffByMonth;
                }

                /**
                 * Returns the raw text, not a boolean; the LockMark field note shows how the
                 * sample value converts.
                 */
                public String getLockMark() {
                    return LockMark;
                }

                public void setLockMark(String LockMark) {
                    this.LockMark = LockMark;
                }

                /**
                 * Blank in the sample, so callers check for empty text as well as null before
                 * parsing.
                 */
                public String getSignCardNumberByMonth() {
                    return SignCardNumberByMonth;
                }

                public void setSignCardNumberByMonth(String SignCardNumberByMonth) {
                    this.SignCardNumberByMonth = SignCardNumberByMonth;
                }

                public String getChangeShiftNumberByMonth() {
                    return ChangeShiftNumberByMonth;
                }

                /**
                 * Last setter of the row; like the others, it accepts null or blank text without
                 * any check.
                 */
                public void setChangeShiftNumberByMonth(String ChangeShiftNumberByMonth) {
                    this.ChangeShiftNumberByMonth = ChangeShiftNumberByMonth;
                }
            }
        }
    }
