package text_report;

/**
* 在使用TextPrinterTask时,只需要实现该接口即可
* 若要动态产生显示内容,我们需要使TextPageCountRow、TextPageEndRow等像这类Extend TextRow的子类
* 在执行printingCalled函数时Override相关方法
* 最后还要调用get..系列的函数更新buffer
*/
public interface TextBuffer
{
	// =================Text OutPut Buffer Structure=======
	public int getBeginCol();

	public int getBeginRow();

	public int getLimitLength();

	public int getLineCount();

	public char[][] getBuffer();

	//==========other functions================================
	public char[][] splitBuffer(int extrRows);
	
	public void printingCalled(TextPrinterTask printer);

	//==========string format=================================
	public String getContentString();
	
}
