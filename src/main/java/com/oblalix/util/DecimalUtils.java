/*
 * Does arithmetic on Double values through BigDecimal and returns doubles, and also formats money
 * to two decimals and truncates to int. Most methods build each BigDecimal from the number's
 * string form, so add(0.1, 0.2) gives 0.3 rather than 0.30000000000000004. A null operand throws
 * NullPointerException.
 */
package com.oblalix.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 币种运算工具类
 */
public class DecimalUtils {

    // 除法运算默认精度
    private static final int DIV_SCALE = 10;

    // 两个double类型数字相加
    public static double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }

    // 两个double类型数字相减
    public static double subtract(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }

    // 多个double类型数字相减
    public static double subtractAll(Double... v) {
        // Unlike the other methods, operands here go through new BigDecimal(double), which keeps
        // the exact binary value. A null array returns 0, and an empty argument list throws
        // ArrayIndexOutOfBoundsException at v[0].
        double value = 0;
        if (v == null) {
            return value;
        }
        if (v.length == 1) {
            return v[0];
        } else {
            value = v[0];
            BigDecimal b1 = new BigDecimal(value);
            BigDecimal b2 = null;
            for (int i = 1; i < v.length; i++) {
                b2 = new BigDecimal(v[i].doubleValue());
                b1 = b1.subtract(b2);
            }
            return b1.doubleValue();
        }
    }

    // 两个double类型数字相乘
    public static double multiply(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.multiply(b2).doubleValue();
    }

    // 两个double类型数字相除(默认精度)
    public static double divide(Double v1, Double v2) {
        return divideWithScale(v1, v2, DIV_SCALE);
    }

    // 两个double类型数字相除
    public static double divideWithScale(Double v1, Double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Rounds half up at the given scale: 1.0 / 3.0 gives 0.3333333333 and 2.0 / 3.0 gives
        // 0.6666666667 at the default scale of 10. A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 格式化数字
    public static String formatMoney(double d) {
        // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12" and 1 becomes "1.00";
        // the decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(d);
    }

    public static int toInt(double value) {
        // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; values beyond int range become
        // Integer.MAX_VALUE or MIN_VALUE.
        return new Double(value).intValue();
    }

}
