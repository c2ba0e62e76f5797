// SKELETON
package cn.telvebex.gamehall.model.bean.article;

public class ArticleBaseBean {
}
