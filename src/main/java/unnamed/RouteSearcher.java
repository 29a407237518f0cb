/*
 * Finds the timetable segment of one train between two stations, and can also try nearby same-city
 * stations whose numbers follow the requested ones. prepareOffsets fills the two offset tables
 * from station names and must run before findRoute. findRoute walks the train's packed byte
 * records and returns a 21-byte summary of times, stop data, travel time, run status and station
 * numbers. The date key, built in the constructor or set by setDateKey, goes to RunCalendar for
 * the run status. getTransferCities and isHubCity treat 武汉, 武昌 and 汉口 as one interchangeable
 * group.
 */
package unnamed;

import java.util.Calendar;
import java.util.Vector;

/**
 * 车次路线查询类
 */

public class RouteSearcher {
    /**
     * 构造函数，默认查询日期为当天
     *
     * @param useOffsets 是否同时查询同城附近车站
     * @param hideNoRun  是否隐藏当日不开行的车次
     */
    public RouteSearcher(boolean useOffsets, boolean hideNoRun) {
        // Slot 0 of each offset table is the exact station, slots holding 20 are unused, and
        // findRoute stops at the first value above 10. Until prepareOffsets runs every slot is 0,
        // so findRoute would retry the exact pair ten times.
        fromOffsets = new byte[10];
        toOffsets = new byte[10];
        validator = new RunCalendar();
        Calendar calendar = Calendar.getInstance();
        // Builds the default date key as year, two-digit month and two-digit day; Calendar months
        // start at 0, so MONTH 2 gives "03".
        dateKey = new String();
        dateKey += calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) < 9) {
            dateKey += "0";
        }
        dateKey += calendar.get(Calendar.MONTH) + 1;
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            dateKey += "0";
        }
        dateKey += calendar.get(Calendar.DAY_OF_MONTH);
        this.useOffsets = useOffsets;
        this.hideNoRun = hideNoRun;
    }

    /**
     * Pads each part to two digits: hour 7 and minute 5 give "07:05", while hour 12 and minute 30
     * give "12:30".
     */
    protected static String formatTime(byte hour, byte minute) {
        if (hour < 10 && minute < 10) {
            return (new StringBuffer()).append("0").append(hour).append(":0").append(minute).toString();
        }
        if (hour < 10) {
            return (new StringBuffer()).append("0").append(hour).append(":").append(minute).toString();
        }
        if (minute < 10) {
            return (new StringBuffer()).append("").append(hour).append(":0").append(minute).toString();
        } else {
            return (new StringBuffer()).append("").append(hour).append(":").append(minute).toString();
        }
    }

    /**
     * 在车次数据中查找两站之间的区段信息，找不到时返回 null
     *
     * @param trainIndex  车次序号
     * @param fromStation 起始站序号
     * @param toStation   终点站序号
     */
    protected final byte[] findRoute(int trainIndex, int fromStation, int toStation) {
        byte[] result = null;
        String fromName;
        String toName = fromName = StationDatabase.getStationName(fromStation);
        if (fromStation != toStation) {
            toName = StationDatabase.getStationName(toStation);
        }
        // Stations whose names differ only by one of the known suffixes, in either order, are
        // searched as the exact pair alone, without offset variants.
        boolean nearbyStations = isSuburbOf(toName, fromName) || isSuburbOf(fromName, toName);
        byte[] train = TrainData.loadBytes(trainIndex);
        // Tries each from-offset in turn and pairs it with each to-offset; the first pair that
        // yields a segment wins.
        for (int fromIndex = 0; fromIndex < 10 && fromOffsets[fromIndex] <= 10; fromIndex++) {
            // For nearby stations only to-offset slot 0 is tried, and the outer loop returns after
            // its first pass.
            for (int toIndex = 0; toIndex < 10 && toOffsets[toIndex] <= 10 && (!nearbyStations || toIndex < 1); toIndex++) {
                int from = fromStation + fromOffsets[fromIndex];
                int to = toStation + toOffsets[toIndex];
                byte[] entry;
                search: {
                    if (train == null) {
                        System.out.println("train is null");
                        entry = null;
                    } else {
                        int pos = 0;
                        // State 0 means the from station is not yet reached, 1 means boarded and
                        // waiting for the to station, and 2 means the segment is complete, which
                        // ends the scan.
                        int state = 0;
                        byte[] info = new byte[21];
                        // Station numbers are stored base 128 in info[17..20], so station 300
                        // becomes 2 and 44.
                        info[17] = (byte) (from / 128);
                        info[18] = (byte) (from % 128);
                        info[19] = (byte) (to / 128);
                        info[20] = (byte) (to % 128);
                        // The 11-byte header ends at index 10, so bytes 11 and 12 are the first
                        // record's station number. Bytes length-7 and length-6 are the last
                        // record's station number when the records fill the array exactly.
                        info[11] = train[11];
                        info[12] = train[12];
                        info[13] = train[train.length - 7];
                        info[14] = train[train.length - 6];
                        int length = train.length;
                        info[4] = train[pos++];
                        info[5] = train[pos++];
                        // Dates are four 7-bit groups with the low group first: bytes 1, 2, 0, 0
                        // decode to 1 + 2*128 = 257.
                        int startDate = train[pos++] + (train[pos++] << 7) + (train[pos++] << 14)
                                + train[pos++] * 2097152;
                        int endDate = train[pos++] + (train[pos++] << 7) + (train[pos++] << 14)
                                + train[pos++] * 2097152;
                        byte runFlag = train[pos++];
                        // The decoded bounds become decimal text because RunCalendar.getRunStatus
                        // takes them as strings.
                        String startText = (new StringBuffer()).append("").append(startDate).toString();
                        String endText = (new StringBuffer()).append("").append(endDate).toString();
                        int dayCount = 0;
                        byte lastHour = -1;
                        int travelHours = 0;
                        int travelMinutes = 0;
                        byte[] stopData = new byte[4];
                        boolean boarded = false;
                        // Each stop record is seven bytes: two station bytes, hour, minute, stay
                        // minutes and two extra bytes.
                        while (pos < length && state != 2) {
                            int station = (train[pos++] << 7) + train[pos++];
                            byte hour = train[pos++];
                            byte minute = train[pos++];
                            byte stay = train[pos++];
                            byte extra1 = train[pos++];
                            byte extra2 = train[pos++];
                            if (from == station) {
                                // When start and end are the same station, info[0..1] keeps the
                                // arrival time and info[2..3] the time after the stay, and only
                                // slots 2 and 3 of the stop data get the extra bytes.
                                if (from == to) {
                                    info[0] = hour;
                                    info[1] = minute;
                                    minute += stay;
                                    while (minute >= 60) {
                                        hour++;
                                        minute -= 60;
                                        if (hour >= 24) {
                                            hour -= 24;
                                        }
                                    }
                                    info[2] = hour;
                                    info[3] = minute;
                                    state = 2;
                                    stopData[1] = 0;
                                    stopData[0] = 0;
                                    stopData[2] = extra1;
                                    stopData[3] = extra2;
                                } else {
                                    // The boarding time includes the stay: 23:50 with a 15-minute
                                    // stay gives minute 65, then hour 0 and minute 5.
                                    minute += stay;
                                    while (minute >= 60) {
                                        hour++;
                                        minute -= 60;
                                        if (hour >= 24) {
                                            hour -= 24;
                                        }
                                    }
                                    info[0] = hour;
                                    info[1] = minute;
                                    state = 1;
                                    stopData[0] = extra1;
                                    stopData[1] = extra2;
                                }
                                boarded = true;
                                // info[15..16] temporarily holds the previous stop time, which is
                                // used for the travel-time deltas below.
                                info[15] = hour;
                                info[16] = minute;
                            } else if (to == station) {
                                // Reaching the to station before the from station means this pair
                                // is in the wrong order, so no segment is produced and the scan
                                // stops.
                                if (state == 0) {
                                    entry = null;
                                    break search;
                                }
                                info[2] = hour;
                                info[3] = minute;
                                state = 2;
                                stopData[2] = extra1;
                                stopData[3] = extra2;
                            }
                            // 上车前跨过午夜的次数，含到达上车站和在站停留时跨过的午夜
                            if (lastHour > hour && (!boarded || from == station)) {
                                dayCount++;
                            }
                            // 累计运行时间
                            if (boarded) {
                                int hours = hour - info[15];
                                int minutes = minute - info[16];
                                while (minutes < 0) {
                                    minutes += 60;
                                    hours--;
                                }
                                while (hours < 0) {
                                    hours += 24;
                                }
                                travelHours += hours;
                                travelMinutes += minutes;
                                info[15] = hour;
                                info[16] = minute;
                            }
                            lastHour = hour;
                        }
                        // Without a complete segment, because the from station was never seen or
                        // the to station never followed it, the attempt yields null.
                        if (state != 2) {
                            entry = null;
                        } else {
                            info[6] = stopData[0];
                            info[7] = stopData[1];
                            info[8] = stopData[2];
                            info[9] = stopData[3];
                            // Minutes are carried into hours before both totals are narrowed to
                            // bytes.
                            while (travelMinutes >= 60) {
                                travelMinutes -= 60;
                                travelHours++;
                            }
                            info[15] = (byte) travelHours;
                            info[16] = (byte) travelMinutes;
                            byte status;
                            // dayCount, the number of midnights before boarding, goes to
                            // getRunStatus together with the date bounds, the run flag and the
                            // date key; the result is stored in info[10] whatever its value.
                            if ((status = RunCalendar.getRunStatus(startText, endText, dateKey, runFlag, dayCount)) != 0) {
                                System.out.println("train is out of date");
                            }
                            info[10] = status;
                            entry = info;
                        }
                    }
                }
                // result always holds the latest attempt, so a null after all attempts means no
                // pair matched.
                result = entry;
                if (entry != null) {
                    break;
                }
            }
            // The method returns after the first from-offset that matched, or after a single pass
            // for nearby stations.
            if (result != null || nearbyStations) {
                return result;
            }
        }

        return result;
    }

    /**
     * Returns the names to try as transfer points: for a hub city the input comes first, followed
     * by the other two hub names in fixed order; any other name gives a one-element list.
     */
    protected final Vector getTransferCities(String s) {
        Vector vector = new Vector();
        if (isHubCity(s)) {
            if (s.equals("武汉")) {
                vector.addElement("武汉");
                vector.addElement("武昌");
                vector.addElement("汉口");
            } else if (s.equals("武昌")) {
                vector.addElement("武昌");
                vector.addElement("武汉");
                vector.addElement("汉口");
            } else {
                vector.addElement("汉口");
                vector.addElement("武汉");
                vector.addElement("武昌");
            }
        } else {
            vector.addElement(s);
        }
        return vector;
    }

    /**
     * 判断是否为武汉、汉口或武昌
     */
    protected static boolean isHubCity(String s) {
        return s.equals("武汉") || s.equals("汉口") || s.equals("武昌");
    }

    private static boolean isSuburbOf(String name, String base) {
        // True when name is base followed by one of nine fixed suffixes; plain equality is not a
        // match.
        return name.equals((new StringBuffer()).append(base).append("东").toString()) || name.equals((new StringBuffer()).append(base).append("南").toString()) || name.equals((new StringBuffer()).append(base).append("西").toString()) || name.equals((new StringBuffer()).append(base).append("北").toString()) || name.equals((new StringBuffer()).append(base).append("新区").toString()) || name.equals((new StringBuffer()).append(base).append("虹桥").toString()) || name.equals((new StringBuffer()).append(base).append("园区").toString()) || name.equals((new StringBuffer()).append(base).append("龙门").toString()) || name.equals((new StringBuffer()).append(base).append("高崎").toString());
    }

    /**
     * 计算起始站和终点站附近同城车站的序号偏移
     */
    protected final void prepareOffsets(int fromStation, int toStation) {
        String fromName = StationDatabase.getStationName(fromStation);
        String toName = StationDatabase.getStationName(toStation);
        // Resets both tables: slot 0 becomes offset 0 and the rest are marked unused with 20.
        toOffsets[0] = 0;
        fromOffsets[0] = 0;
        for (int k = 1; k < 10; k++) {
            fromOffsets[k] = 20;
            toOffsets[k] = 20;
        }
        // With offsets off, only the exact station pair is searched.
        if (!useOffsets) {
            return;
        }
        byte offset = 1;
        int count = 1;
        // Checks up to nine following station numbers, stops at the end of the station list and
        // skips numbers with no name. At most nine matches plus slot 0 fit the ten slots.
        while (fromStation + offset < StationDatabase.getStationCount() && offset < 10) {
            String name;
            if ((name = StationDatabase.getStationName(fromStation + offset)) == null) {
                offset++;
                continue;
            }
            if (isSuburbOf(name, fromName)) {
                fromOffsets[count++] = offset;
            }
            offset++;
        }
        byte toOffset = 1;
        int toCount = 1;
        // Same scan for the destination side.
        while (toStation + toOffset < StationDatabase.getStationCount() && toOffset < 10) {
            String name;
            if ((name = StationDatabase.getStationName(toStation + toOffset)) == null) {
                toOffset++;
                continue;
            }
            if (isSuburbOf(name, toName)) {
                toOffsets[toCount++] = toOffset;
            }
            toOffset++;
        }
    }

    /**
     * Replaces the default date key built in the constructor; findRoute passes it unchanged to
     * RunCalendar.getRunStatus.
     */
    public final void setDateKey(String s) {
        dateKey = s;
    }

    /**
     * 是否同时查询同城附近车站
     */
    protected boolean useOffsets = true;
    protected boolean hideNoRun = false;
    private byte[] fromOffsets;
    private byte[] toOffsets;
    private RunCalendar validator;
    private String dateKey;
}
