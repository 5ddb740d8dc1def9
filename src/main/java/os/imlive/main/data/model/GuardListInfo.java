/*
 * GuardListInfo is the Gson-decoded guard screen data: an h5url page address plus the user's guard
 * entries as GuardInfo. LiveGuardInfo is a separate nested type for a live room's guard entries.
 * No outer field refers to it, so it is decoded on its own where needed. All three types implement
 * Serializable with fixed serialVersionUIDs, so Java serialization can write them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {

	/**
	 * Changing this id makes previously serialized copies fail to load.
	 */
	private static final long serialVersionUID = -2190224658340413919L;
	

	/**
	 * The value attribute with a single name equals the plain annotation form; Gson accepts other
	 * key spellings only through the alternate attribute.
	 */
	@SerializedName(value = "h5url")
	private String h5url;
	
	/**
	 * 我的守护列表
	 */
	@SerializedName(value = "myGuardList")
	private List<GuardInfo> myGuardList;
	
	public String getH5url() {
		return h5url;
	}
	
	public List<GuardInfo> getMyGuardList() {
		return myGuardList;
	}
	
	public void setH5url(String h5url) {
		this.h5url = h5url;
	}
	
	public void setMyGuardList(List<GuardInfo> myGuardList) {
		this.myGuardList = myGuardList;
	}

    /**
     * 直播间守护信息
     * @param userUid 用户Id
     * @param headUrl 头像url
     * @param userName 用户昵称
     * @param guardType 守护类型
     * @param consumeGold 消费的金额
     */
	public static class LiveGuardInfo implements Serializable{


		/**
		 * A nested static class is serialized on its own, so it keeps its own fixed id,
		 * independent of the outer class.
		 */
		private static final long serialVersionUID = 8639220436024729068L;

		/**
		 * 用户Id
		 */
		@SerializedName(value = "userUid")
		private long userUid;
		
		/**
		 * 头像URL
		 */
		@SerializedName(value = "headUrl")
		private String headUrl;
		
		/**
		 * 用户昵称
		 */
		@SerializedName(value = "userName")
		private String userName;
		
		/**
		 * 守护类型：1：黄金守护，2：星耀守护
		 */
		@SerializedName(value = "guardType")
		private int guardType;
		
		/**
		 * 消费的金额
		 */
		@SerializedName(value = "consumeGold")
		private long consumeGold;
		
		
		
		/**
		 * consumeGold and userUid are long, so large amounts or ids from JSON are not truncated to
		 * int.
		 */
		public long getConsumeGold() {
			return consumeGold;
		}
		
		public int getGuardType() {
			return guardType;
		}
		
		public String getHeadUrl() {
			return headUrl;
		}
		
		public String getUserName() {
			return userName;
		}
		
		public long getUserUid() {
			return userUid;
		}
		
		public void setConsumeGold(long consumeGold) {
			this.consumeGold = consumeGold;
		}
		
		public void setGuardType(int guardType) {
			this.guardType = guardType;
		}
		
		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}
		
		public void setUserName(String userName) {
			this.userName = userName;
		}
		
		public void setUserUid(long userUid) {
			this.userUid = userUid;
		}
	}
	
	
	/**
	 * 我的守护信息
	 * @param avatar  头像
	 * @param renewUrl  续费地址
	 * @param uuid     userId
	 * @param guardIcon 守护等级图标
	 * @param nickname  昵称
	 * @param guardedDay 守护几天, 返回格式已处理, 如：1天
	 * @param validDay   距离下次续费点的天数, 返回格式为数字, 如：1
	 * @param isHideUser 是否隐藏用户
	 */
	public static class GuardInfo implements Serializable{
		

		/**
		 * GuardInfo likewise keeps its own id, so its stream form stays stable apart from the
		 * outer list.
		 */
		private static final long serialVersionUID = -3824773424030613993L;

		@SerializedName(value = "avatar")
		private String avatar;
		
		@SerializedName(value = "renewUrl")
		private String renewUrl;
		
		@SerializedName(value = "uuid")
		private long uuid;
		
		@SerializedName(value = "guardIcon")
		private String guardIcon;
		
		@SerializedName(value = "nickname")
		private String nickname;
		
		@SerializedName(value = "guardedDay")
		private String guardedDay;
		
		/**
		 * validDay is a plain number of days while guardedDay arrives as display text, so only
		 * validDay is suitable for comparison or arithmetic.
		 */
		@SerializedName(value = "validDay")
		private long validDay;
		
		/**
		 * GuardInfo has an implicit no-arg constructor, so this initializer runs and the flag
		 * stays false when the JSON omits isHideUser.
		 */
		@SerializedName(value = "isHideUser")
		private boolean isHideUser = false;
		
		
		public String getAvatar() {
			return avatar;
		}
		
		public String getGuardIcon() {
			return guardIcon;
		}
		
		public String getGuardedDay() {
			return guardedDay;
		}
		
		public String getNickname() {
			return nickname;
		}
		
		public String getRenewUrl() {
			return renewUrl;
		}
		
		public long getUuid() {
			return uuid;
		}
		
		public long getValidDay() {
			return validDay;
		}
		
		public boolean isHideUser() {
			return isHideUser;
		}
		
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		
		public void setGuardIcon(String guardIcon) {
			this.guardIcon = guardIcon;
		}
		
		public void setGuardedDay(String guardedDay) {
			this.guardedDay = guardedDay;
		}
		
		/**
		 * The setter drops the is prefix (setHideUser) while the getter keeps it (isHideUser);
		 * both act on the field that the JSON key isHideUser fills.
		 */
		public void setHideUser(boolean isHideUser) {
			this.isHideUser = isHideUser;
		}
		
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		
		public void setRenewUrl(String renewUrl) {
			this.renewUrl = renewUrl;
		}
		
		public void setUuid(long uuid) {
			this.uuid = uuid;
		}
		
		public void setValidDay(long validDay) {
			this.validDay = validDay;
		}
	}
	
}
