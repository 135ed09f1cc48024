/*
 * Validates profile input and formats profile text for display. Each isValid method shows a short
 * toast for the first check that fails and returns false, so callers only need the boolean. The
 * display helpers compare against App.getAccount() and turn empty or unset values into
 * placeholders.
 */
package com.valtevio.camera.utils

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import java.util.regex.Pattern

class UserInfoValidator {
    companion object {
        /**
         * 验证昵称
         * @return 是否通过验证
         */
        fun isValidNickname(nick: String): Boolean {
            if (TextUtils.isEmpty(nick)) {
                ToastUtils.showShort("用户昵称为空")
                return false
            } else {
                // Allows 1 to 20 characters from the CJK range, letters and digits; for example
                // "张三abc" passes and "a b" fails on the space.
                if (!nick.matches("^[\\u4e00-\\u9fa5-A-Za-z0-9]{1,20}$".toRegex())) {
                    ToastUtils.showShort("昵称必须包含汉字、字母、数字,且长度不超过40字符,请重新输入")
                    return false
                }
                return true
            }
        }

        /**
         * 验证手机号
         * @return 是否通过验证
         */
        fun isValidPhone(phone: String): Boolean {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("手机号码为空")
                return false
            } else {
                // Only the length is checked: "1380013800", with 10 characters, fails, and any
                // 11-character string passes.
                if (phone.length != 11) {
                    ToastUtils.showShort("请填写正确的手机号")
                    return false
                }
                return true
            }
        }

        /**
         * 验证密码
         * @param password 密码
         * @param passwordAgain 确认密码
         * @return 是否通过验证
         */
        fun isValidPassword(password: String, passwordAgain: String): Boolean {
            // 验证密码中不能包含符号
            val p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
            val m = p.matcher(password)
            val sb = StringBuilder()
            // Collects every listed symbol found, in order, so "ab#1!" builds "#!" and the toast
            // names both symbols.
            while (m.find()) {
                sb.append(m.group())
            }
            if (sb.toString().isNotEmpty()) {
                ToastUtils.showShort("不可输入" + sb + "等符号或纯数字")
                return false
            }

            // 验证数字、字母及特殊符号
            if (!password.matches("^(?!^[0-9]+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)^.{6,25}$".toRegex())) {
                ToastUtils.showShort("密码必须包含数字和字母且长度为6-25请重新输入")
                return false
            }

            // 验证两次输入的密码是否一致
            if (password != passwordAgain) {
                ToastUtils.showShort("两次输入的密码不一样,请重新输入")
                return false
            }

            return true
        }

        /**
         * 根据昵称获取显示内容
         * @param isEmpty 昵称为空或与账号相同时是否返回空字符串 - false为默认
         */
        fun getNicknameOrDefault(nickname: String?, isEmpty: Boolean = false): String {
            // A nickname equal to the account counts as unset, the same as null or empty.
            return if (TextUtils.isEmpty(nickname) || App.getAccount() == nickname) {
                if (isEmpty) ""
                else getString2(R.string.no_set_nick)
            } else {
                nickname ?: ""
            }
        }

        /**
         * 获取将手机号码中间4位变为*号的显示文本
         */
        fun getMaskedPhone(): String {
            var account = App.getAccount()
            if (account.length > 8) {
                // Keeps the first 3 characters, then the characters from index 7 up to index 11:
                // "13812345678" becomes "138****5678" and "123456789" becomes "123****89".
                // Accounts of 8 or fewer characters are returned unchanged.
                account = account.substring(0, 3) + "****" + account.substring(7, minOf(11, account.length))
            }
            return account
        }

        /**
         * 根据性别值获取对应的文字
         */
        fun getGenderLabel(sex: String?): String {
            // Null or any other value yields an empty string.
            return when (sex) {
                "1" -> getString2(R.string.man)
                "2" -> getString2(R.string.woman)
                else -> ""
            }
        }
    }
}
