package app.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 绑定注解
 */
@Retention(RetentionPolicy.RUNTIME)

public @interface ComponentBinding {

	/**
	 * 绑定的类
	 */
	Class with() default DefaultBinding.class;

}
