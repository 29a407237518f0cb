/*
 * Builds an about alert that stays on screen until the user dismisses it. Its body joins, in
 * order, the static application title, a combined version line, the extra text and the long help
 * text. The title passed to the constructor is the alert's own heading and is separate from the
 * static title field placed in the body.
 */
package unnamed;

import javax.microedition.lcdui.Alert;

public final class AboutAlert extends Alert {
	
    private static String version = "8.9";
    private static String title = "路路通列车时刻表";
    private static String extraText = "";
    private static String helpText = 
    	"票价按顺序分别是硬座、软座、硬卧、软卧票价。\n" +
    	"动车票价仅供参考![1]为一等车票价[2]为二等车票价\n" +
    	"站站查询时，在进入菜单后可以直接输入站名按menu选确定查询\n" +
    	"或者在进入菜单后按menu，选起始站或终点站，稍等片刻，机器会自动调出站名输入程序。输入车站拼音首字母所在的数字\n" +
    	"（如徐州，徐的首字母是x,在键盘的9上，州的首字母z也在键盘的9上，\n" +
    	"所以输入99就可以了）首字母输入完毕后按1确定选字，\n" +
    	"最后按字所在的位置输入数字，就可以输入车站站名了。\n" +  
    	"如此页无此站，可按\"#\"（向后翻页），\n\"＊\"（向前翻页或清除一个首字母），数字\"0\"清除光标所在的首字母。\n" +  
    	"在车站查询时，输入站名方法是一样的。\n" +
    	"车次后:\n" + 
    	"-号为尚未启用的车次；\n" + 
    	"+号为过期车次；\n"+ 
    	"*号为当日可能不开的车次。\n"+ 
    	"红色表示始发车，灰色表示当日不开行车次，蓝色表示普通过路车次。\n"+ 
    	"部分用户如无法查询，可在设置中将安全模式选中，保存后再试。\n" + 
    	"联系方式：contact@timetable.example\n" +
    	"QQ:00000000\n"+
        "网址:http://www.timetable.example\n" + 
        "论坛:http://bbs.timetable.example\n" + 
        "手机访问://wap.timetable.example\n" +
        "提供数据仅供参考，请以车站发布信息为准，感谢您的支持。\n" +
        "欢迎您访问路路通网站，下载其他手机免费软件[路路通公交查询(巴士通)]。\r\n"+
        "合作伙伴:示例合作方\r\n"+
        "##示例团队出品##\n"+
        "版权所有 © 2006~2013 TIMETABLE.EXAMPLE.保留所有权利. ";

    public AboutAlert( String title  ){
    	super(title);
    	setTimeout(Alert.FOREVER);
        StringBuffer sb = new StringBuffer();
    	sb.append( AboutAlert.title );
    	// Joins the fixed version with the one VersionInfo reports, so "8.9" and "1.2" give
    	// "8.9-1.2" plus a newline, and the help text starts on its own line.
    	String vs = version + "-" + VersionInfo.getInstance().getVersion() + "\n";
    	sb.append(vs);
    	sb.append( extraText );
    	sb.append( helpText );
    	setString( sb.toString() );
    }
};
