/*
 * Models the monthly attendance-calendar response as nested plain objects: the outer object holds
 * Data, Data holds List, and each ListBean is one day's attendance row for one person. A row
 * carries leave, absence, late, early, work and overtime figures as ints, a text day label with a
 * numeric month, and a lock flag. It also carries two nested parts: one ClockTimeBean with on-duty
 * and off-duty times and their minute offsets, and a list of PunchCardBean entries for the punches
 * behind that row. Field names repeat the keys in the sample comments letter for letter, capitals
 * included. Callers walk getData, then getList, then each row's getters, checking each level for
 * null on the way down.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 *  文件名:KaoQin_Rili
 *  参数：
 *  功能：返回每月考勤日历信息；
 */

    public class KaoQin_Rili {

        /**
         * Data : {"List":[{"LeaveTime":5,"AbsenteeismTime":0,"LateTime":0,"EarlyTime":0,"WorkTime":120,"CommonOverTime":0,"OvertimeAtWeekend":0,"HolidayOvertime":0,"Day":"03月03日","Month":3,"LockMark":false,"SignCardByMonth":0,"LeaveNumber":1,"AbsenteeismNumber":0,"LateNumber":0,"LeaveEarlyNumber":0,"CommonOverTimeNumber":0,"OvertimeAtWeekendNumber":0,"HolidayOvertimeNumber":0,"CreationTime":"2017-03-03 10:52:30","ID":1589}]}
         */

        private DataBean Data;

        /**
         * Returns the wrapper exactly as set; it stays null until setData runs, so callers check
         * it before calling getList.
         */
        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        /**
         * Wrapper whose only content is the List key, one level below Data.
         */
        public static class DataBean {
            private List<ListBean> List;

            /**
             * Returns the stored list without copying; it is null until set, so callers need to
             * handle both null and an empty list.
             */
            public List<ListBean> getList() {
                return List;
            }

            public void setList(List<ListBean> List) {
                this.List = List;
            }

            /**
             * One day's attendance row; in the samples its ID is 1589, the same number that punch
             * entries carry as AttenceDailyID.
             */
            public static class ListBean {
                /**
                 * LeaveTime : 5
                 * AbsenteeismTime : 0
                 * LateTime : 0
                 * EarlyTime : 0
                 * WorkTime : 120
                 * CommonOverTime : 0
                 * OvertimeAtWeekend : 0
                 * HolidayOvertime : 0
                 * Day : 03月03日
                 * Month : 3
                 * LockMark : false
                 * SignCardByMonth : 0
                 * LeaveNumber : 1
                 * AbsenteeismNumber : 0
                 * LateNumber : 0
                 * LeaveEarlyNumber : 0
                 * CommonOverTimeNumber : 0
                 * OvertimeAtWeekendNumber : 0
                 * HolidayOvertimeNumber : 0
                 * CreationTime : 2017-03-03 10:52:30
                 * ID : 1589
                 */

                private int LeaveTime;
                /**
                 * Amount fields such as AbsenteeismTime, LateTime and EarlyTime sit beside count
                 * fields further down such as LateNumber; in the sample LeaveTime is 5 while
                 * LeaveNumber is 1, so an amount and its count are separate values and neither is
                 * derived from the other here.
                 */
                private int AbsenteeismTime;
                private int LateTime;
                private int EarlyTime;
                /**
                 * WorkTime is 120 in the sample; as a primitive int it cannot tell a missing value
                 * from a real zero.
                 */
                private int WorkTime;
                private int CommonOverTime;
                private int OvertimeAtWeekend;
                private int HolidayOvertime;
                /**
                 * Day is free text, unlike the numeric Month below it, so sorting rows or doing
                 * date arithmetic needs parsing first.
                 */
                private String Day;
                private int Month;
                /**
                 * A primitive boolean, so a value that is never set reads as false; the monthly
                 * summary model keeps its lock flag as text instead.
                 */
                private boolean LockMark;
                private int SignCardByMonth;
                private int LeaveNumber;
                private int AbsenteeismNumber;
                private int LateNumber;
                private int LeaveEarlyNumber;
                private int CommonOverTimeNumber;
                private int OvertimeAtWeekendNumber;
                private int HolidayOvertimeNumber;
                /**
                 * Creation time stays a text timestamp; nothing here parses it, so its format is
                 * whatever the response sends.
                 */
                private String CreationTime;
                private int ID;
                /**
                 * PersonCode, Name and ClassesCode have no key in the sample above; when they are
                 * not set, they stay null.
                 */
                private String PersonCode;
                private String Name;
               /**
                * This ClassesCode is separate from the ClassesCode inside ClockTimeBean; nothing
                * here keeps the two in step.
                */
               private String ClassesCode;


                /**
                 * One nested clock-time object per row; null until set.
                 */
                private ClockTimeBean ClockTime;

                /**
                 * Individual punches behind this row; null until set, and it may hold any number
                 * of entries.
                 */
                private List<PunchCardBean> PunchCard;

                /**
                 * This accessor, like every accessor in this class, reads or writes one field with
                 * no check or conversion.
                 */
                public String getPersonCode() {
                    return PersonCode;
                }

                public void setPersonCode(String personCode) {
                    PersonCode = personCode;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public int getLeaveTime() {
                    return LeaveTime;
                }

                public void setLeaveTime(int LeaveTime) {
                    this.LeaveTime = LeaveTime;
                }

                public int getAbsenteeismTime() {
                    return AbsenteeismTime;
                }

                public void setAbsenteeismTime(int AbsenteeismTime) {
                    this.AbsenteeismTime = AbsenteeismTime;
                }

                public int getLateTime() {
                    return LateTime;
                }

                public void setLateTime(int LateTime) {
                    this.LateTime = LateTime;
                }

                public int getEarlyTime() {
                    return EarlyTime;
                }

                public void setEarlyTime(int EarlyTime) {
                    this.EarlyTime = EarlyTime;
                }

                public int getWorkTime() {
                    return WorkTime;
                }

                public void setWorkTime(int WorkTime) {
                    this.WorkTime = WorkTime;
                }

                public int getCommonOverTime() {
                    return CommonOverTime;
                }

                public void setCommonOverTime(int CommonOverTime) {
                    this.CommonOverTime = CommonOverTime;
                }

                public int getOvertimeAtWeekend() {
                    return OvertimeAtWeekend;
                }

                public void setOvertimeAtWeekend(int OvertimeAtWeekend) {
                    this.OvertimeAtWeekend = OvertimeAtWeekend;
                }

                public int getHolidayOvertime() {
                    return HolidayOvertime;
                }

                public void setHolidayOvertime(int HolidayOvertime) {
                    this.HolidayOvertime = HolidayOvertime;
                }

                public String getDay() {
                    return Day;
                }

                public void setDay(String Day) {
                    this.Day = Day;
                }

                public int getMonth() {
                    return Month;
                }

                public void setMonth(int Month) {
                    this.Month = Month;
                }

                /**
                 * Uses the is-prefix form for a boolean, so bean-style tools see the property as
                 * lockMark.
                 */
                public boolean isLockMark() {
                    return LockMark;
                }

                public void setLockMark(boolean LockMark) {
                    this.LockMark = LockMark;
                }

                public int getSignCardByMonth() {
                    return SignCardByMonth;
                }

                public void setSignCardByMonth(int SignCardByMonth) {
                    this.SignCardByMonth = SignCardByMonth;
                }

                public int getLeaveNumber() {
                    return LeaveNumber;
                }

                public void setLeaveNumber(int LeaveNumber) {
                    this.LeaveNumber = LeaveNumber;
                }

                public int getAbsenteeismNumber() {
                    return AbsenteeismNumber;
                }

                public void setAbsenteeismNumber(int AbsenteeismNumber) {
                    this.AbsenteeismNumber = AbsenteeismNumber;
                }

                public int getLateNumber() {
                    return LateNumber;
                }

                public void setLateNumber(int LateNumber) {
                    this.LateNumber = LateNumber;
                }

                public int getLeaveEarlyNumber() {
                    return LeaveEarlyNumber;
                }

                public void setLeaveEarlyNumber(int LeaveEarlyNumber) {
                    this.LeaveEarlyNumber = LeaveEarlyNumber;
                }

                public int getCommonOverTimeNumber() {
                    return CommonOverTimeNumber;
                }

                public void setCommonOverTimeNumber(int CommonOverTimeNumber) {
                    this.CommonOverTimeNumber = CommonOverTimeNumber;
                }

                public int getOvertimeAtWeekendNumber() {
                    return OvertimeAtWeekendNumber;
                }

                public void setOvertimeAtWeekendNumber(int OvertimeAtWeekendNumber) {
                    this.OvertimeAtWeekendNumber = OvertimeAtWeekendNumber;
                }

                public int getHolidayOvertimeNumber() {
                    return HolidayOvertimeNumber;
                }

                public void setHolidayOvertimeNumber(int HolidayOvertimeNumber) {
                    this.HolidayOvertimeNumber = HolidayOvertimeNumber;
                }

                public String getCreationTime() {
                    return CreationTime;
                }

                public void setCreationTime(String CreationTime) {
                    this.CreationTime = CreationTime;
                }

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                /**
                 * Returns the nested clock object itself, so changes made through it affect this
                 * row.
                 */
                public ClockTimeBean getClockTime() {
                    return ClockTime;
                }

                public void setClockTime(ClockTimeBean ClockTime) {
                    this.ClockTime = ClockTime;
                }

                public String getClassesCode() {
                    return ClassesCode;
                }

                public void setClassesCode(String classesCode) {
                    ClassesCode = classesCode;
                }

                /**
                 * Returns the stored list itself, not a copy; adding or removing entries changes
                 * this row's punches.
                 */
                public List<PunchCardBean> getPunchCard() {
                    return PunchCard;
                }

                public void setPunchCard(List<PunchCardBean> PunchCard) {
                    this.PunchCard = PunchCard;
                }

                /**
                 * Clock times for one row: on-duty and off-duty times as text, with advance and
                 * delay minutes for each side held as ints.
                 */
                public static class ClockTimeBean {


                    /**
                     * AdvanceMinute : 0
                     * ClockDateTime : 2017-03-20 15:46:28
                     * DelayMinute : 0
                     * OffDutyAdvanceMinute : 0
                     * ClassesCode : Week518II
                     * OffDutyClockTime : 2017-03-20 17:50:00
                     * OffDutyDelayMinute : 0
                     * MayNoSlotCard : false
                     * TimeType : null
                     */

                    private int AdvanceMinute;
                    /**
                     * ClockDateTime and OffDutyClockTime are text timestamps, so they can be
                     * compared as times only after parsing.
                     */
                    private String ClockDateTime;
                    /**
                     * DelayMinute pairs with AdvanceMinute for clocking in, and
                     * OffDutyAdvanceMinute pairs with OffDutyDelayMinute for clocking off; all
                     * four are 0 in the sample.
                     */
                    private int DelayMinute;
                    private int OffDutyAdvanceMinute;
                    private String ClassesCode;
                    private String OffDutyClockTime;
                    private int OffDutyDelayMinute;
                    /**
                     * Held as a String although the sample value is a bare false, so callers read
                     * it as text, for example through Boolean.parseBoolean, rather than as a
                     * boolean.
                     */
                    private String MayNoSlotCard;
                    /**
                     * TimeType is null in the sample, so callers test for null before using it.
                     */
                    private String TimeType;
                    /**
                     * BeOnDutyTime has no key in the sample and reads 0 when not set.
                     */
                    private int BeOnDutyTime;

                    public int getAdvanceMinute() {
                        return AdvanceMinute;
                    }

                    public void setAdvanceMinute(int AdvanceMinute) {
                        this.AdvanceMinute = AdvanceMinute;
                    }

                    public String getClockDateTime() {
                        return ClockDateTime;
                    }

                    public void setClockDateTime(String ClockDateTime) {
                        this.ClockDateTime = ClockDateTime;
                    }

                    public int getDelayMinute() {
                        return DelayMinute;
                    }

                    public void setDelayMinute(int DelayMinute) {
                        this.DelayMinute = DelayMinute;
                    }

                    public int getOffDutyAdvanceMinute() {
                        return OffDutyAdvanceMinute;
                    }

                    public void setOffDutyAdvanceMinute(int OffDutyAdvanceMinute) {
                        this.OffDutyAdvanceMinute = OffDutyAdvanceMinute;
                    }

                    public String getClassesCode() {
                        return ClassesCode;
                    }

                    public void setClassesCode(String ClassesCode) {
                        this.ClassesCode = ClassesCode;
                    }

                    public String getOffDutyClockTime() {
                        return OffDutyClockTime;
                    }

                    public void setOffDutyClockTime(String OffDutyClockTime) {
                        this.OffDutyClockTime = OffDutyClockTime;
                    }

                    public int getOffDutyDelayMinute() {
                        return OffDutyDelayMinute;
                    }

                    public void setOffDutyDelayMinute(int OffDutyDelayMinute) {
                        this.OffDutyDelayMinute = OffDutyDelayMinute;
                    }

                    public String getMayNoSlotCard() {
                        return MayNoSlotCard;
                    }

                    public void setMayNoSlotCard(String MayNoSlotCard) {
                        this.MayNoSlotCard = MayNoSlotCard;
                    }

                    public String getTimeType() {
                        return TimeType;
                    }

                    public void setTimeType(String TimeType) {
                        this.TimeType = TimeType;
                    }

                    public int getBeOnDutyTime() {
                        return BeOnDutyTime;
                    }

                    public void setBeOnDutyTime(int BeOnDutyTime) {
                        this.BeOnDutyTime = BeOnDutyTime;
                    }
                }


                /**
                 * One punch entry: its own ID, an AttenceDailyID that in the samples equals the
                 * day row's ID, and text for image link, location, time, remark and source.
                 */
                public static class PunchCardBean {
                    /**
                     * AttenceDailyID : 1589
                     * ID : 73
                     * ImgURl : null
                     * Location :
                     * PunchCardTime : 2017-02-17 13:05:19
                     * Remark :
                     * Source : 考勤机
                     */

                    private int AttenceDailyID;
                    private int ID;
                    /**
                     * ImgURl is null in the sample while Location and Remark are blank, so display
                     * code handles both null and empty text.
                     */
                    private String ImgURl;
                    private String Location;
                    private String PunchCardTime;
                    private String Remark;
                    /**
                     * Source is free text describing where the punch came from; nothing here
                     * restricts its values.
                     */
                    private String Source;

                    public int getID() {
                        return ID;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    public String getImgURl() {
                        return ImgURl;
                    }

                    public void setImgURl(String ImgURl) {
                        this.ImgURl = ImgURl;
                    }

                    public String getLocation() {
                        return Location;
                    }

                    public void setLocation(String Location) {
                        this.Location = Location;
                    }

                    public String getPunchCardTime() {
                        return PunchCardTime;
                    }

                    public void setPunchCardTime(String PunchCardTime) {
                        this.PunchCardTime = PunchCardTime;
                    }

                    public String getRemark() {
                        return Remark;
                    }

                    public void setRemark(String Remark) {
                        this.Remark = Remark;
                    }

                    public String getSource() {
                        return Source;
                    }

                    public void setSource(String Source) {
                        this.Source = Source;
                    }

                    /**
                     * Placed after the other accessors, but it reads the first declared field,
                     * which links the punch back to the day row's ID.
                     */
                    public int getAttenceDailyID() {
                        return AttenceDailyID;
                    }


                    public void setAttenceDailyID(int AttenceDailyID) {
                        this.AttenceDailyID = AttenceDailyID;
                    }
                }

            }
        }
    }
