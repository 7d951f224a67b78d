/*
 * Builds the two encrypted fields of a request from a plaintext string. The text is AES-CBC
 * encrypted with a fixed key, that Base64 output is encrypted again with a fresh random key, and
 * the random key itself is RSA-encrypted. encryptParams drives the private helpers in that order
 * and keeps no state, so each call uses a new random key.
 */
package com.ixrobex.isulewtools.media.lyric.crypto

import java.math.BigInteger
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 网易云音乐请求参数加密
 * 
 * 加密流程：
 * 1. 生成16位随机密钥 (secretKey)
 * 2. 用 presetKey 对明文进行 AES-128-CBC 加密
 * 3. 用 secretKey 对上一步结果再进行一次 AES-128-CBC 加密
 * 4. 用 RSA 公钥加密反转后的 secretKey，通过 modpow 得到密文
 * 5. 返回 { params: Base64, encSecKey: Hex }
 */
object NetEaseCrypto {
    
    // 预设密钥
    private const val PRESET_KEY = "0CoJUm6Qyw8W8jud"
    
    // RSA 参数
    private const val PUBLIC_EXPONENT = "010001"
    private const val MODULUS = "00e0b509f6259df8642dbc35662901477df22677ec152b5ff68ace615bb7b725152b3ab17a876aea8a5aa76d2e417629ec4ee341f56135fccf695280104e0312ecbda92557c93870114af6c9d05c4f7f0c3685b7a46bee255932575cce10b424d813cfe4875d3e82047b97ddef52741d546b8e289dc6935b3ece0462db0a22b8e7"
    
    // AES 参数
    private const val IV = "0102030405060708"
    private const val AES_MODE = "AES/CBC/PKCS5Padding"
    
    /**
     * 加密请求参数
     * @param params 原始请求参数（JSON字符串）
     * @return Map<String, String> 包含 params 和 encSecKey
     */
    fun encryptParams(params: String): Map<String, String> {
        val secretKey = generateSecretKey()
        
        // 两次AES加密
        val firstPass = aesEncrypt(params, PRESET_KEY)
        // The second pass encrypts the Base64 text of the first pass, not its raw bytes.
        val encryptedParams = aesEncrypt(firstPass, secretKey)
        
        // RSA加密secretKey
        val encSecKey = rsaEncrypt(secretKey)
        
        // params holds Base64 text and encSecKey holds lowercase hex; these map keys are the field
        // names handed back to the caller.
        return mapOf(
            "params" to encryptedParams,
            "encSecKey" to encSecKey
        )
    }
    
    /**
     * 生成16位随机密钥
     */
    private fun generateSecretKey(): String {
        // Every character is one UTF-8 byte, so 16 picks give the 16 bytes AES-128 needs; a key of
        // any other length would make cipher.init throw.
        val random = SecureRandom()
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        return (1..16)
            .map { chars[random.nextInt(chars.length)] }
            .joinToString("")
    }
    
    /**
     * AES-128-CBC 加密
     */
    private fun aesEncrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance(AES_MODE)
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
        
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(encrypted)
    }
    
    /**
     * RSA加密（无填充的 modpow，结果左补0到256位十六进制）
     */
    private fun rsaEncrypt(secretKey: String): String {
        // The key is reversed first; its 16 ASCII bytes become 32 hex digits, read as one unsigned
        // integer.
        val keyBytes = secretKey.reversed().toByteArray(Charsets.UTF_8)
        val keyHex = keyBytes.joinToString("") { "%02x".format(it) }
        
        val message = BigInteger(keyHex, 16)
        val exponent = BigInteger(PUBLIC_EXPONENT, 16)
        val modulus = BigInteger(MODULUS, 16)
        
        // This is raw modPow with no padding scheme; toString(16) drops leading zeros, so padStart
        // restores a fixed 256-digit width.
        val result = message.modPow(exponent, modulus).toString(16)
        return result.padStart(256, '0')
    }
}
