/*
 * Status codes the server returns, matched by constant name when a reply is parsed into
 * BaseResponse. Declaration order is part of the contract, because BaseResponse.getResponseCode
 * reports the ordinal: S_OK is 0 and the last constant, F_CONSUME_WARN, is 53. Adding a constant
 * anywhere but the end shifts every later ordinal.
 */
package os.imlive.main.data.http.response;

/**
 * 接口返回状态码
 */
public enum ResponseCode {

    //成功
    S_OK,

    //重复
    F_DUPLICATE,
    //未注册
    F_NEED_REG,
    //房间已关闭
    F_NOT_FOUND,
    //少币未开通vip
    F_NOT_ENOUGH,
    //订单不存在
    F_NOT_EXIST,
    //味币,游戏币不足
    F_BALANCE,
    //登录已过期
    F_EXPIRE,
    //非法参数
    F_ILLEGAL_PARAMS,
    //密码错误
    F_PASSWORD,
    //认证失败
    F_EXT_ACCESS,
    //认证失败
    F_FORBIDDEN,
    //短信验证码错误
    F_SMSCODE,
    //权限不足
    F_PERMISSION,

    //认证失败
    F_AUTH,
    //账号已被禁用
    F_BAN,

    //账号已被注销
    F_LOGOUT,

    /**
     * Ordinal 17, between F_LOGOUT at 16 and F_UNKNOWN at 18.
     */
    F_BAN_IMEI,

    //暂不支持
    F_UNKNOWN,

    //尊享vip才能赠送
    F_GIFT_VIP,

    //预注销账户
    S_LOGOUT_NOTICE,

    //非守护成员不能操作
    F_NOT_GUARD,
    //达标才能开播
    F_NOT_TO_STANDARD,
    //未达到指定等级
    F_GRADE_SHORTAGE,
    //未实名无法购买
    F_NOT_REAL_NAME,
    //权限不足
    F_NOT_POWER,
    /**
     * Ordinal 26.
     */
    F_PK_STATUS,
    //邀请金额达到冻结
    F_INVITE_FREEZE,
    //重开
    F_REFRESH,
    //一键登录
    F_ONE_CLICK_AUTH,
    //未完成实名
    F_REAL_NAME_CHECK,
    //未完成绑定手机号
    F_NOT_BIND_PHONE,
    //缘分房已存在
    F_EXIST,

    //失败
    F_FAILURE,

    /**
     * Ordinal 34, followed by F_CONSUME_LIMIT_USE at 35 and F_CONSUME_LIMIT_REMIND at 36.
     */
    F_CONSUME_LIMIT_USER_REMIND,
    //消费被限制
    F_CONSUME_LIMIT_USE,

    F_CONSUME_LIMIT_REMIND,

    //人脸失败
    F_FACE_VERIFICATION,

    F_ROOM_PASSWORD,

    F_COIN_BALANCE,

    F_UN_NEED,
    //人脸或实名
    F_NAME_OR_FACE_VERIFICATION,

    //消息被违规
    F_TEXT_VIOLATIONS,
    //语音被违规
    F_AUDIO_VIOLATIONS,
    //图片被违规
    F_IMG_VIOLATIONS,
    /**
     * Ordinal 45.
     */
    F_HEARTBEAT_LINE,
    //操作过于频繁
    F_TIME_OUT,
    //禁止房间设置
    F_BAN_MODIFY,
    //禁止开麦关麦上麦下麦
    F_BAN_UP_MIC,

    F_BAN_CHAT_WORLD,

    /**
     * Ordinal 50; only F_THROW_BOMB, F_TRUE_LOVE_LEVEL_LIMIT and F_CONSUME_WARN follow it.
     */
    F_BAN_PRIVATE_CHAT,
    //放鞭炮
    F_THROW_BOMB,
    //真爱等级限制
    F_TRUE_LOVE_LEVEL_LIMIT,

    //消耗超出警戒线提醒
    F_CONSUME_WARN
}
