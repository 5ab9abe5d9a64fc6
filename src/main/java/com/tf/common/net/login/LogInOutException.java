package com.tf.common.net.login;

/**
 * login/logout 시도할 때 발생할 수 있는 예외.
 * 로그인/로그아웃 listener 에서 사용자 제어를 위해 사용한다.
 * 
 *
 */
public final class LogInOutException extends Exception {
}
