// Part of the test-side replacement of the app's backend: the social feed (posts with photos, replies, likes).
package com.zalriro.sotx.stubs.server;

import com.zalriro.sotx.stubs.server.BackendServer.Req;
import com.zalriro.sotx.stubs.server.BackendState.Post;
import com.zalriro.sotx.stubs.server.BackendState.Reply;
import com.zalriro.sotx.stubs.server.BackendState.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zalriro.sotx.stubs.server.BackendServer.obj;

class SnsRoutes {

    static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("/SnsController/getPostListOfSP", r -> list(r, null));
        s.route("/SnsController/getMySPPostList", r -> {
            User u = r.me();
            if (u != null) {
                list(r, u);
            }
        });
        // userfile1..userfile9, subject, content, position
        s.route("/SnsController/addPostMultiPhotoForAndroid", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            if (r.param("content").isEmpty() && r.param("subject").isEmpty() && r.files.isEmpty()) {
                r.fail("内容不能为空");
                return;
            }
            Post p = r.state.newPost(u);
            p.subject = r.param("subject");
            p.content = r.param("content");
            p.position = r.param("position");
            for (int i = 1; i <= 9; i++) {
                byte[] img = r.files.get("userfile" + i);
                if (img != null) {
                    int[] size = FileRoutes.imageSize(img);
                    p.files.add(FileRoutes.BASE + r.state.storeFile("post/", r.fileNames.get("userfile" + i), img)
                            + "?width=" + size[0] + "&height=" + size[1]);
                }
            }
            r.ok(obj("ID", p.id));
        });
        // like=1: a like; else a comment, parentID "0" (or absent) for the post itself or a reply's ID.
        s.route("/SnsController/addResponse", r -> {
            User u = r.me();
            Post p = u == null ? null : post(r);
            if (p == null) {
                return;
            }
            if ("1".equals(r.param("like"))) {
                if (!p.likers.add(u.id)) {
                    r.fail("已经赞过");
                } else {
                    r.ok(obj("responseLike", Integer.toString(p.likers.size())));
                }
                return;
            }
            String parent = r.param("parentID").isEmpty() ? "0" : r.param("parentID");
            if (r.param("content").isEmpty()) {
                r.fail("回复内容不能为空");
            } else if (!"0".equals(parent) && reply(p, parent) == null) {
                r.fail("回复不存在");
            } else {
                r.ok(obj("ID", r.state.newReply(p, u, parent, r.param("content")).id));
            }
        });
        s.route("/SnsController/delMyPost", r -> {
            User u = r.me();
            r.params.put("postID", r.param("ID"));
            Post p = u == null ? null : post(r);
            if (p == null) {
                return;
            }
            if (p.author != u) {
                r.fail("只能删除自己的动态");
            } else {
                r.state.posts.remove(p);
                r.ok("删除成功");
            }
        });
    }

    private static Post post(Req r) {
        for (Post p : r.state.posts) {
            if (p.id.equals(r.param("postID"))) {
                return p;
            }
        }
        r.fail("动态不存在");
        return null;
    }

    private static Reply reply(Post p, String id) {
        for (Reply x : p.replies) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        return null;
    }

    /** Page "page" (from 1) of the newest posts, of one author when given. */
    private static void list(Req r, User author) {
        User viewer = r.user();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Post> posts = new ArrayList<Post>();
        for (int i = r.state.posts.size() - 1; i >= 0; i--) {
            if (author == null || r.state.posts.get(i).author == author) {
                posts.add(r.state.posts.get(i));
            }
        }
        List<Object> out = new ArrayList<Object>();
        for (int i = (page - 1) * PAGE; i < Math.min(posts.size(), page * PAGE); i++) {
            out.add(news(posts.get(i), viewer));
        }
        r.ok(out);
    }

    private static Map<String, Object> news(Post p, User viewer) {
        List<Object> replies = new ArrayList<Object>();
        for (Reply x : p.replies) {
            replies.add(obj("ID", x.id, "ResponseID", p.id, "ParentID", x.parentId, "UserID", x.user.id,
                    "UserName", x.user.field("UserName"), "Icon", x.user.field("Icon"), "Content", x.content, "CreateTime", x.time));
        }
        return obj("ID", p.id, "UserID", p.author.id, "CreateTime", p.time, "Subject", p.subject, "Content", p.content,
                "File", p.files, "Position", p.position, "UserName", p.author.field("UserName"), "Icon", p.author.field("Icon"),
                "responseTotal", Integer.toString(p.replies.size()), "responseLike", Integer.toString(p.likers.size()),
                "isLike", viewer != null && p.likers.contains(viewer.id) ? "1" : "0", "responseList", replies);
    }
}
