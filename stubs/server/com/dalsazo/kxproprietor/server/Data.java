package com.dalsazo.kxproprietor.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's in-memory store. Field names of the nested classes are the JSON keys the app binds;
 * transient fields are server-side only.
 */
final class Data {
    int seq = 1000;
    final Map<String, Upload> files = new HashMap<>();
    final List<Community> communities = new ArrayList<>();
    final List<House> houses = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Person> persons = new ArrayList<>();
    final List<Guard> guards = new ArrayList<>();
    final List<Map<String, String>> openLog = new ArrayList<>();
    final List<Visitor> visitors = new ArrayList<>();
    final List<Service> services = new ArrayList<>();
    final List<Repair> repairs = new ArrayList<>();
    final List<Property> properties = new ArrayList<>();
    final List<Staff> staff = new ArrayList<>();
    final List<Butler> butlers = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Dept> depts = new ArrayList<>();
    final List<Worklog> worklogs = new ArrayList<>();
    final List<ChargeItem> chargeItems = new ArrayList<>();
    final List<SubBill> subBills = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /** houseNumber -> (chargeNumber, 0 = general) -> prestore balance */
    final Map<String, Map<Integer, Double>> prestore = new HashMap<>();
    final List<Meter> meters = new ArrayList<>();
    final List<MeterRow> meterRows = new ArrayList<>();
    final List<Expense> expenses = new ArrayList<>();
    final List<Link> links = new ArrayList<>();
    final List<Version> versions = new ArrayList<>();

    int next() {
        return ++seq;
    }

    // ------------------------------------------------------------ lookups

    Community community(String number) {
        for (Community c : communities) if (String.valueOf(c.communityNumber).equals(number)) return c;
        return null;
    }

    House house(String houseNumber) {
        for (House h : houses) if (h.houseNumber.equals(houseNumber)) return h;
        return null;
    }

    Person person(String personNumber) {
        for (Person p : persons) if (p.personNumber.equals(personNumber)) return p;
        return null;
    }

    Account account(String communityNumber, String phone) {
        for (Account a : accounts) if (a.communityNumber.equals(communityNumber) && a.phone.equals(phone)) return a;
        return null;
    }

    Account accountOf(Person p) {
        return account(p.communityNumber, p.phoneNumber);
    }

    /** All person records of the account. */
    List<Person> personsOf(Account a) {
        List<Person> out = new ArrayList<>();
        for (Person p : persons) if (p.communityNumber.equals(a.communityNumber) && a.phone.equals(p.phoneNumber)) out.add(p);
        return out;
    }

    /** An approved or pending owner of the house, or null. */
    Person owner(String houseNumber) {
        for (Person p : persons) if (p.houseNumber.equals(houseNumber) && p.type == 1 && p.status != 2) return p;
        return null;
    }

    static String address(Person p) {
        return p.buildingAreaName + " - " + p.buildingName + "栋 - " + p.buildUnitName + "单元 - " + p.houseName;
    }

    static String address(House h) {
        return h.buildingAreaName + " - " + h.buildingName + "栋 - " + h.buildUnitName + "单元 - " + h.houseName;
    }

    static String avatar(Person p) {
        return p.facelist != null && !p.facelist.isEmpty() && p.facelist.get(0).faceimage != null
                ? p.facelist.get(0).faceimage : Seed.AVATAR;
    }

    // ------------------------------------------------------------ model

    static class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** CommunityBean. */
    static class Community {
        int communityNumber;
        String name, companynumber, companyName, address, area;
        int isAllowCertificateAdd, isAllowOtherCertificateAdd;
        Map<String, String> detailExtendInfo = new LinkedHashMap<>();
        Map<String, Long> communityStatistics;
        transient int isOpenRepair, isAllowAPPAdd, isAllowPublicityAccounts, isPropertyPayment, memberLimit = 10;
        transient String communityPhone, communityTel, ownerAppCover;
    }

    /** A house with its place in the building tree (TypeBean keys on output). */
    static class House {
        String communityNumber, buildingAreaNumber, buildingAreaName, buildingNumber, buildingName,
                buildUnitNumber, buildUnitName, houseNumber, houseName;
    }

    static class Account {
        String communityNumber, phone, password, lastPerson;
    }

    static class Face {
        String faceimage, headfaceimage, facedata;
    }

    /** CommonBean: one account on one house. */
    static class Person {
        String id, personNumber, phoneNumber, neteaseToken = "", getuiCID, name;
        int type, status, state = 1;
        String idCard;
        int sex;
        String birthTime, country, workunit, createTime, email, communityNumber, communityName,
                buildingAreaNumber, buildingAreaName, buildingNumber, buildingName, buildUnitNumber, buildUnitName,
                houseNumber, houseName;
        List<Face> facelist = new ArrayList<>();
        int idType = 1;
        String idPhotoFront, idPhotoBack;
        int isHaveTel = 1;
    }

    /** KeyBean. unit = null for a community gate, else "area/building/unit". */
    static class Guard {
        String communityName, name, guardNumber;
        boolean canOpenDoor = true;
        int state = 1;
        transient String communityNumber, unit;
    }

    /** VisitorBean. */
    static class Visitor {
        String communityNumber, createTime, dataNumber, guardNumberNames, guardNumbers, phoneNumber, pwd, state, visitorName;
        int personId;
        List<String> faceList = new ArrayList<>();
    }

    static class Service {
        String serviceNumber, title, description;
        transient String communityNumber;
    }

    /** RepairBean. */
    static class Repair {
        String serviceName, phoneNumber, description, image, createTime, reporterName, bookingDealTime, dataNumber,
                serviceNumber, dealTime, dealName;
        int dealState;
        Float score;
        transient String personNumber, communityNumber;
    }

    /** PropertyBean: a notice (noticeNumber > 0) or a CMS item (cmsNumber > 0). */
    static class Property {
        String title, createTime;
        int state = 1, isTop, noticeNumber, cmsNumber;
        String content, jumpPath, bgImage;
        transient String communityNumber;
    }

    /** PropertyUserInfoBean. */
    static class Staff {
        String faceImage, position, name;
        List<Map<String, Object>> faceList = new ArrayList<>();
        transient String communityNumber;
    }

    /** ButlerBean. */
    static class Butler {
        int dataNumber;
        String workTime, pic, topic, autoResp, classifyName, remark, workerName, phoneNumber, departmentName,
                neteaseToken = "", faceImage;
        int likeNumber;
        transient String communityNumber, buildingAreaNumber;
        transient Set<String> likers = new HashSet<>();
        transient Map<String, int[]> scores = new HashMap<>();
    }

    /** TopicBean. */
    static class Topic {
        int topicNumber;
        String watchmaker, watchmakerNumber, watchmakerPhoneNumber, watchmakerInfo, topicTitle, topicContent;
        int isTop;
        long likeCount, commentCount;
        String createTime;
        int state;
        String remark, faceImage, picPath;
        transient String communityNumber;
        transient Set<String> likers = new HashSet<>();
        transient List<Comment> comments = new ArrayList<>();
    }

    /** CommentBean (topic or work-log comment, or a like row). */
    static class Comment {
        int commentNumber;
        String commentPerson, commentPersonNumber, commentPersonInfo, commentContent, commentTime, faceImage;
        int isLike;
        Integer topicNumber, worklogNumber;
    }

    /** CompanyOGBean. */
    static class Dept {
        String communityNumber, departmentNumber, name, parentDep, createTime, parentName;
        int allPerson;
    }

    /** WorklogRecordBean. */
    static class Worklog {
        int worklogNumber;
        String workerName, workerNumber, faceImage, finishedWork, working, unfinishedWork, picPath, logDate,
                createTime, remark, departmentName, departmentNumber;
        Long likeCount = 0L, commentCount = 0L;
        Integer state = 1, communityNumber;
        transient Map<String, Comment> likes = new LinkedHashMap<>();
        transient List<Comment> comments = new ArrayList<>();
    }

    static class ChargeItem {
        int chargeNumber;
        String chargeName, chargeTypeName;
        transient boolean prestore;
    }

    static class SubBill {
        String subBillNumber, houseNumber, communityNumber;
        int chargeNumber, year, month;
        double accountPayable, accountPaid;
        int billState;
        String payNumber;
    }

    /** A payment order from appPay/pay (state 0 pending, 1 paid) or a seeded settled payment. */
    static class Order {
        String paynumber, houseNumber, communityNumber, personNumber, chargeNumber, payTime, createTime;
        int payType, payway, state;
        double amount;
        Map<String, Double> subBills = new LinkedHashMap<>();
    }

    /** SmartMeterAccountBean. */
    static class Meter {
        String meterNo;
        int houseNumber;
        String houseName, buildingName, buildUnitName, buildingAreaName, personNumber, personName;
        double accountBalance, endPoint;
        int type;
    }

    /** SmartMeterChargeBean (chargeType 1 top-up, 2 usage). */
    static class MeterRow {
        int chargeType;
        double amount;
        String time;
        int houseNumber, type;
    }

    static class Expense {
        String communityNumber, classifyName, year, month;
        int classifyNumber;
        double amount;
    }

    /** PersonBlindBean. */
    static class Link {
        String accountNumber, personNumber;
        int communityNumber;
        String communityName;
        int dataNumber, companyNumber;
        String createTime, password, remark;
        transient String ownerCommunity, ownerPhone;
    }

    static class Version {
        int versioncode, priority;
        String versionname, remark, filepath, faceengineversion;
        transient String businesstype;
    }
}
