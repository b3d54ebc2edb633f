/*
 * Registers in-memory handlers on a TestServer for community topics, an attachment upload,
 * department lists and work logs; each handler reads request fields, filters or changes lists held
 * in the shared Data object, and returns its result through ok or throws through fail. Topic and
 * work log lookups match only records in the caller's community. Each like or comment handler
 * recounts likeCount or commentCount from the liker set, like map or comment list right after
 * changing it.
 */
package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.fail;
import static com.dalsazo.kxproprietor.server.TestServer.ok;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Topics, the generic upload and work logs. */
final class TopicEndpoints {
    private TopicEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        s.route("community/queryTopicRecord", r -> {
            List<Data.Topic> all = new ArrayList<>();
            for (Data.Topic t : d.topics) if (t.communityNumber.equals(r.me.communityNumber)) all.add(t);
            all.sort(Comparator.comparingInt((Data.Topic t) -> -t.isTop)
                    .thenComparingLong(t -> -(t.likeCount + t.commentCount))
                    .thenComparing(t -> t.createTime, Comparator.reverseOrder()));
            return ok(all);
        });

        s.route("housekeep/uploadAttachFile", r -> {
            TestServer.Upload f = r.files.get("attachfile");
            if (f == null || f.bytes.length == 0) throw fail("未收到文件");
            JsonObject o = new JsonObject();
            o.addProperty("fileurl", TestServer.store(d, f));
            return ok(o);
        });

        s.route("community/queryTopicComment", r -> {
            Data.Topic t = topic(d, r);
            for (Data.Comment c : t.comments) c.isLike = t.likers.contains(c.commentPersonNumber) ? 1 : 0;
            return ok(t.comments);
        });

        s.route("community/saveOrUpdateTopicRecord", r -> {
            Data.Topic t;
            if (r.s("topicNumber") != null) {
                t = topic(d, r);
                if (!t.watchmakerNumber.equals(r.me.personNumber)) throw fail("只能修改自己的话题");
            } else {
                t = new Data.Topic();
                t.topicNumber = d.next();
                t.communityNumber = r.me.communityNumber;
                t.watchmaker = r.me.name;
                t.watchmakerNumber = r.me.personNumber;
                t.watchmakerPhoneNumber = r.me.phoneNumber;
                t.watchmakerInfo = Data.address(r.me);
                t.faceImage = Data.avatar(r.me);
                t.createTime = TestServer.now();
                d.topics.add(t);
            }
            t.topicTitle = r.need("topicTitle");
            t.topicContent = r.need("topicContent");
            t.picPath = r.s("picPath") != null ? r.s("picPath") : "[]";
            return ok(null);
        });

        s.route("community/isLikeTopicRecord", r -> {
            Data.Topic t = topic(d, r);
            if ("1".equals(r.s("isLike"))) t.likers.add(r.me.personNumber);
            else t.likers.remove(r.me.personNumber);
            t.likeCount = t.likers.size();
            return ok(t);
        });

        s.route("community/saveOrUpdateTopicComment", r -> {
            Data.Topic t = topic(d, r);
            Data.Comment c = Seed.comment(d, r.me, r.need("commentContent"), LocalDateTime.now(TestServer.ZONE));
            if (r.s("faceImage") != null) c.faceImage = r.s("faceImage");
            c.topicNumber = t.topicNumber;
            t.comments.add(c);
            t.commentCount = t.comments.size();
            return ok(null);
        });

        s.route("housekeep/queryDepList", r -> {
            List<Data.Dept> out = new ArrayList<>();
            for (Data.Dept x : d.depts)
                if (x.communityNumber.equals(r.me.communityNumber) && x.parentDep.equals(r.p.getOrDefault("parentDep", "001"))) out.add(x);
            return ok(out);
        });

        s.route("worklog/queryWorklogRecord", r -> {
            String date;
            try {
                date = LocalDate.parse(r.need("logDate"), DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
            } catch (Exception e) {
                throw fail("日期格式错误");
            }
            List<Data.Worklog> out = new ArrayList<>();
            for (Data.Worklog w : d.worklogs)
                if (String.valueOf(w.communityNumber).equals(r.me.communityNumber)
                        && w.departmentNumber.equals(r.s("departmentNumber")) && w.logDate.equals(date)) out.add(w);
            return ok(out);
        });

        s.route("worklog/queryWorklogComment", r -> {
            Data.Worklog w = worklog(d, r);
            return ok("1".equals(r.s("isLike")) ? new ArrayList<>(w.likes.values()) : w.comments);
        });

        s.route("worklog/saveOrUpdateWorklogComment", r -> {
            Data.Worklog w = worklog(d, r);
            Data.Comment c = Seed.comment(d, r.me, r.need("commentContent"), LocalDateTime.now(TestServer.ZONE));
            if (r.s("faceImage") != null) c.faceImage = r.s("faceImage");
            c.worklogNumber = w.worklogNumber;
            w.comments.add(c);
            w.commentCount = (long) w.comments.size();
            return ok(null);
        });

        s.route("worklog/isLikeWorklogRecord", r -> {
            Data.Worklog w = worklog(d, r);
            if ("1".equals(r.s("isLike"))) {
                if (!w.likes.containsKey(r.me.personNumber)) {
                    Data.Comment like = Seed.comment(d, r.me, null, LocalDateTime.now(TestServer.ZONE));
                    like.isLike = 1;
                    like.worklogNumber = w.worklogNumber;
                    w.likes.put(r.me.personNumber, like);
                }
            } else {
                w.likes.remove(r.me.personNumber);
            }
            w.likeCount = (long) w.likes.size();
            return ok(w);
        });
    }

    private static Data.Topic topic(Data d, TestServer.Req r) {
        int n = r.i("topicNumber", -1);
        for (Data.Topic t : d.topics) if (t.topicNumber == n && t.communityNumber.equals(r.me.communityNumber)) return t;
        throw fail("话题不存在");
    }

    private static Data.Worklog worklog(Data d, TestServer.Req r) {
        int n = r.i("worklogNumber", -1);
        for (Data.Worklog w : d.worklogs)
            if (w.worklogNumber == n && String.valueOf(w.communityNumber).equals(r.me.communityNumber)) return w;
        throw fail("日志不存在");
    }
}
